package com.didi.drn.datamodel

import android.view.View
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.core.DRNInstanceConfig
import org.json.JSONObject

/**
 * One DRN instance: the config asked for (BeforeRN), the config rendered (AfterRN, also named
 * config), its state, container and view, and extra timing data.
 */
data class DRNInstanceInfo(
    val BeforeRN: DRNInstanceConfig,
    val AfterRN: DRNInstanceConfig,
    var status: DRNInstanceState,
    val container: DRNContainer?,
    val view: View?,
    var extra: JSONObject?
) {
    val config: DRNInstanceConfig
        get() = AfterRN
    val instanceConfig: DRNInstanceConfig
        get() = AfterRN
}

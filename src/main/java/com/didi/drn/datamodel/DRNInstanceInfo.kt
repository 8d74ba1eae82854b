package com.didi.drn.datamodel

import com.didi.drn.api.core.DRNContainer
import com.didi.drn.container.DRNView
import com.didi.drn.core.DRNInstanceConfig
import org.json.JSONObject

/**
 * One DRN instance: the config asked for (BeforeRN), the config rendered (AfterRN, also named
 * config), its state, container and view, and extra timing data. The container takes the
 * instance's performance items (performanceListener, performanceRecorder).
 */
data class DRNInstanceInfo(
    val BeforeRN: DRNInstanceConfig,
    val AfterRN: DRNInstanceConfig,
    var status: DRNInstanceState,
    val container: DRNContainer?,
    val view: DRNView?,
    var extra: JSONObject?
) {
    val config: DRNInstanceConfig
        get() = AfterRN
    val instanceConfig: DRNInstanceConfig
        get() = AfterRN
    val performanceRecorder: DRNContainer?
        get() = container

    fun performanceListener(): DRNContainer? = container
}

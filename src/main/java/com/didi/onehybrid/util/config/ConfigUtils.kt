package com.didi.onehybrid.util.config

import com.didi.onehybrid.util.toggle.ToggleUtils

/** The web container's remote settings: a toggle's experiment params. */
object ConfigUtils {
    @JvmStatic
    fun getString(toggleKey: String, paramKey: String, defaultValue: String): String =
        ToggleUtils.getApolloExperimentParam(toggleKey, paramKey, defaultValue)
}

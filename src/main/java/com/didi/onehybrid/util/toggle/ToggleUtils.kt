/*
 * Reads feature toggles and experiment parameters through ApolloSdk and holds no state of its own.
 * Most methods fetch a toggle by key and check allow(). Only then do they read a parameter from
 * the toggle's experiment; otherwise they return the caller's default or false.
 * getApolloExperimentParam is the exception and reads the experiment without the allow() check.
 */
package com.didi.onehybrid.util.toggle

import com.didichuxing.apollo.sdk.ApolloSdk

object ToggleUtils {

    @JvmOverloads
    fun getStatus(key: String?, defaultStatus: Boolean = false): Boolean {
        val toggle = ApolloSdk.getToggle(key, defaultStatus)
        return toggle.allow()
    }
    fun getApolloExperimentBoolean(
        toggleKey: String?,
        experimentKey: String?,
        defaultExperimentValue: Int,
        exactExperimentValue: Int
    ): Boolean {
        val toggle = ApolloSdk.getToggle(toggleKey)
        if (toggle.allow()) {
            // The parameter is cast to Number and narrowed with toInt, so 2.9 becomes 2; a null
            // parameter yields false.
            val value = (toggle.experiment.getParam(experimentKey, defaultExperimentValue) as Number?)?.toInt()
            // Example: parameter 1 with exactExperimentValue 1 gives true. An off toggle gives
            // false even when the default equals the exact value.
            return value != null && value == exactExperimentValue
        }
        return false
    }

    fun getApolloExperimentIntValue(
        toggleKey: String?,
        experimentKey: String?,
        defaultExperimentValue: Int
    ): Int {
        val toggle = ApolloSdk.getToggle(toggleKey)
        var value = defaultExperimentValue
        if (toggle != null && toggle.allow()) {
            // The cast is to a non-null Number here, so a null or non-numeric parameter throws
            // instead of falling back to the default.
            value = (toggle.experiment.getParam(experimentKey, defaultExperimentValue) as Number).toInt()
        }
        return value
    }

    fun <T> getApolloExperimentParam(toggleKey: String?, paramKey: String?, defaultValue: T): T {
        val toggle = ApolloSdk.getToggle(toggleKey)
        // The parameter is read whether or not the toggle is allowed.
        return toggle.experiment.getParam(paramKey, defaultValue)
    }

    fun getApolloExperimentStringValue(
        toggleKey: String?,
        experimentKey: String?,
        defaultExperimentValue: String
    ): String {
        val toggle = ApolloSdk.getToggle(toggleKey)
        // When the toggle is off or null this returns defaultExperimentValue.
        var value: String = defaultExperimentValue
        if (toggle != null && toggle.allow()) {
            value = toggle.experiment.getStringParam(experimentKey, defaultExperimentValue)
        }
        return value
    }

    /**
     * 判断是否命中对照组
     */
    fun hitControlGroup(key: String?): Boolean {
        val toggle = ApolloSdk.getToggle(key)
        if (toggle != null && toggle.allow() && toggle.experiment != null) {
            val experiment = toggle.experiment
            // True only when an allowed toggle's experiment group is exactly "control_group"; any
            // other group, or an off toggle, gives false.
            return "control_group" == experiment.groupName
        }
        return false
    }
}

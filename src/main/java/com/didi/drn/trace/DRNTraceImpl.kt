/*
 * Implements ITrace by reading feature toggles and experiment parameters through ApolloSdk and
 * forwarding trace events to OmegaSDK. The experiment getters return the caller's default when the
 * toggle is missing or disabled. Otherwise they read the experiment parameter, passing that same
 * default. No state is kept, so every call queries the SDK afresh.
 */
package com.didi.drn.trace

import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.facebook.drn.api.ITrace

class DRNTraceImpl : ITrace {
    override fun getApolloExperimentIntValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: Int
    ): Int {
        val apolloToggle = ApolloSdk.getToggle(toggleKey)
        return if (apolloToggle != null && apolloToggle.isEnable) {
            // The param is cast to Number and narrowed by toInt, so a stored 2.7 yields 2; a
            // non-numeric value throws ClassCastException.
            val experiment = apolloToggle.experiment
            (experiment.getParam(paramKey, defaultExperimentValue) as Number).toInt()
        } else {
            defaultExperimentValue
        }

    }

    override fun getApolloExperimentStringValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: String
    ): String {
        val apolloToggle = ApolloSdk.getToggle(toggleKey)
        if (apolloToggle != null && apolloToggle.isEnable) {
            val experiment = apolloToggle.experiment
            return experiment.getParam(paramKey, defaultExperimentValue) as String
        }
        return defaultExperimentValue
    }

    override fun getApolloStatus(key: String, defaultStatus: Boolean): Boolean {
        // Here defaultStatus is handed to getToggle rather than applied in this method.
        val toggle = ApolloSdk.getToggle(key, defaultStatus)
        return toggle.isEnable
    }

    override fun hitGroup(toggleKey: String): String {
        val apolloToggle = ApolloSdk.getToggle(toggleKey)
        if (apolloToggle != null && apolloToggle.isEnable) {
            val experiment = apolloToggle.experiment
            // When the toggle is missing or disabled, or has no experiment, the result is an empty
            // string.
            if (experiment != null) {
                return experiment.hitGroup
            }
        }
        return ""
    }

    override fun trace(eventId: String, attrs: Map<String, Any?>) {
        OmegaSDK.trackEvent(eventId, attrs)
    }
}

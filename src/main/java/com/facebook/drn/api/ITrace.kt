package com.facebook.drn.api

/**
 * What the React container asks of the app for its experiments and tracking: toggle and
 * experiment values, the experiment group hit, and events.
 */
interface ITrace {
    fun getApolloExperimentIntValue(toggleKey: String, paramKey: String, defaultExperimentValue: Int): Int

    fun getApolloExperimentStringValue(toggleKey: String, paramKey: String, defaultExperimentValue: String): String

    fun getApolloStatus(key: String, defaultStatus: Boolean): Boolean

    fun hitGroup(toggleKey: String): String

    fun trace(eventId: String, attrs: Map<String, Any?>)
}

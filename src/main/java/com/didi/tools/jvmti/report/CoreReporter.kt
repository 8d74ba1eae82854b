/*
 * Sends analytics events through Omega.trackEvent. The one-argument overload always uses
 * REPORT_KEY, and the public constants give shared names for entries in those maps.
 */
package com.didi.tools.jvmti.report

import com.didichuxing.omega.sdk.Omega

object CoreReporter : Reporter {
    override fun report(key: String,info: Map<String, Any>) {
        Omega.trackEvent(key, info)
    }

    fun report(value: Map<String, Any>) {
        report(REPORT_KEY, value)
    }

    /**
     * Private, so code outside this object reaches this event key only through the one-argument
     * report.
     */
    private const val REPORT_KEY = "tech_jvmti_apm"
    const val ENABLE = "enable"
    const val DISABLE = "disable"
    const val JVMTI_STATE = "jvmti_state"
    const val ERROR = "error"
    const val INFO = "info"

    const val ABILITY_COVERAGE_STATE = "ability_coverage_state"
    const val ABILITY_COVERAGE_CLASS_INFO = "ability_coverage_class_info"
    const val ABILITY_COVERAGE_VERSION = "ability_coverage_version"
    const val ABILITY_COVERAGE_COMPRESS_SIZE = "ability_coverage_compress_size"

}

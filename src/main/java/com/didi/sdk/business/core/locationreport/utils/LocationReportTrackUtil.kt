/*
 * Counts consecutive location-report errors and records one tracking event each time the count
 * reaches a limit. The limit comes from a remote toggle and its experiment parameter. It is read
 * once when the companion initializes and again whenever the toggle changes. trackLocReportErr
 * advances the shared counter and emits the event. resetLocReportErrCount clears the counter, so
 * later errors start a new run.
 */
package com.didi.sdk.business.core.locationreport.utils

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.ApolloExperiment
import com.didichuxing.apollo.sdk.IToggle

class LocationReportTrackUtil {

    companion object : ToggleServiceProvider.OnToggleChangedListener {

        const val ERR_TYPE_LOC_EMPTY = 1
        const val ERR_TYPE_REPORT_EXCEPTION = 2
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED = 3
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED = 4

        @Retention(AnnotationRetention.RUNTIME)
        annotation class LocReportErrType

        /**
         * 当前连续出错次数
         */
        private var locUploadErrCount = 0

        /**
         * 最大连续出错次数，达到此值会统计埋点并置零，<=0时表示不统计
         */
        private var locUploadErrCountLimit = 0

        private const val TAG = "HhLocationReportTrackUtil -> "

        /**
         * Registers the companion as the toggle listener and applies the current toggle at once,
         * so the limit is set before any error is tracked.
         */
        init {
            ConfigCenter.getInstance().getToggle(
                "kfdriver_mixing_err_report",
                false,
                this
            ).let {
                refreshLocReportErrCountLimit(it as IToggle)
            }
        }

        override fun onToggleChanged(toggle: IToggle) {
            refreshLocReportErrCountLimit(toggle)
        }

        private fun refreshLocReportErrCountLimit(toggle: IToggle) {
            val isEnable = toggle.isAllow
            // The limit is 0 when the toggle is off or has no experiment. For example, an
            // experiment value of 5 makes every fifth consecutive error emit an event.
            locUploadErrCountLimit = if (isEnable) {
                val experiment: ApolloExperiment? = toggle.experiment
                experiment?.getValue("loc_report_err_count_down", 0) ?: 0
            } else {
                0
            }

            if (locUploadErrCountLimit > 0) {
                Logger.getInstance().info(
                    "${TAG}坐标流上传异常监控已开启，每出错${locUploadErrCountLimit}次上报一次埋点"
                )
            } else {
                Logger.getInstance().info(
                    "${TAG}坐标流上传异常监控已禁用"
                )
            }
        }

        @JvmStatic
        fun resetLocReportErrCount() {
            locUploadErrCount = 0
        }

        @JvmStatic
        fun trackLocReportErr(@LocReportErrType errType: Int) {
            // A limit of 0 or less disables tracking entirely, and the counter is not advanced.
            if (locUploadErrCountLimit <= 0) {
                return
            }

            locUploadErrCount++
            if (locUploadErrCount >= locUploadErrCountLimit) {
                Logger.getInstance().info(
                    "${TAG}坐标流上报异常（已连续失败${locUploadErrCount}次）"
                )
                EventTracker.getInstance().track(
                    "tech_loc_report_fail",
                    mapOf("err_type" to errType)
                )
                // For example, with a limit of 3, errors one and two stay silent, error three is
                // tracked, and counting restarts from zero.
                locUploadErrCount = 0
            }
        }
    }
}

/*
 * Wraps two network calls: one fetches report info for an order, and one submits an answer to a
 * report question. Each response becomes a success or failure call on the caller's callback
 * interface. A response counts as success only when it is non-null, has errno 0 and carries data,
 * and any error callback maps to failure. Report submission first checks that the order, question
 * and answer are present, and fails at once if any is not. Callbacks extending
 * TripInfoPageReportCallback also send a broadcast on success.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult
import kotlin.jvm.JvmStatic

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class DrunkReportHelper private constructor() {
    interface RequestReportInfoCallback {
        fun onGetReportInfo(info: DrunkReportInfo.Data)
        fun onGetReportInfoFailed()
    }

    interface ReportCallback {
        fun onReportSucceed(info: DrunkReportResult.Data)
        fun onReportFailed()
    }

    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            // Subclasses that override onReportSucceed without calling super lose this broadcast,
            // and they must still supply onReportFailed.
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    companion object {
        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED =
            "com.didi.sdk.business.api.action.drunk_report_succeed"
        /**
         * 1000 * 6 gives 6000 milliseconds, or six seconds.
         */
        internal const val REPORT_LOADING_TIMEOUT: Long = 1000 * 6 // ms

        /** 司机端上报结果展示时长  */
        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND: Int = 3

        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportApi.requestReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {
                override fun onReceiveResponse(id: String?, result: DrunkReportInfo?) {
                    val info = result
                    // A null result, a nonzero errno and missing data all lead to the same failure
                    // call, so onGetReportInfo only ever receives non-null data.
                    if (info == null || info.errno != 0 || info.data == null) {
                        callback.onGetReportInfoFailed()
                    } else {
                        callback.onGetReportInfo(info.data)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onGetReportInfoFailed()
                }
            })
        }

        /**
         * 行程信息页的回调在上报成功时会发送上报成功广播
         */
       @JvmStatic fun report(
            orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback
        ) {
            // The upcast selects the ReportCallback overload; without it the call would resolve to
            // this more specific overload and recurse.
            report(orderId, questionId, answerType, callback as ReportCallback)
        }

        fun report(
            orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback
        ) {
            // A request is sent only when all three values pass this check, and the non-null
            // assertions below depend on it.
            if (!TextUtil.isEmpty(orderId)
                && !TextUtil.isEmpty(questionId)
                && !TextUtil.isEmpty(answerType))
            {
                DrunkReportApi.report(
                    orderId!!, questionId!!, answerType!!,
                    object : NetRequestCallback<DrunkReportResult> {
                        override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                            if (result == null || result.errno != 0 || result.data == null) {
                                callback.onReportFailed()
                            } else {
                                callback.onReportSucceed(result.data)
                            }
                        }

                        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                            callback.onReportFailed()
                        }
                    }
                )
            } else {
                Logger.getInstance()
                    .log("", "report cancel")
                // Failure is reported synchronously here with no request sent, so callers can
                // receive onReportFailed before report returns.
                callback.onReportFailed()
            }
        }
    }
}

package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The server's drunk passenger report: the question asked of the driver about an order, and the answer. */
object DrunkReportApi {
    const val INFO_PATH = "dDrunkReportInfo/index"
    const val REPORT_PATH = "dDrunkReport/index"

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>): Any? =
        NetManager.getInstance().send(NetRequest.Builder()
            .setPath(INFO_PATH)
            .withAuth(true)
            .addParam("oid", orderId)
            .build(), callback)

    fun report(orderId: String, questionId: String, answerType: String,
               callback: NetRequestCallback<DrunkReportResult>): Any? =
        NetManager.getInstance().send(NetRequest.Builder()
            .setPath(REPORT_PATH)
            .withAuth(true)
            .addParam("oid", orderId)
            .addParam("question_id", questionId)
            .addParam("answer_type", answerType)
            .build(), callback)
}

package com.peltelin.driver.app.third.audiorecorder.push.model

import com.google.gson.annotations.SerializedName
import com.peltelin.driver.order_serving.serving.model.RecordInfo

/** The record push's body: an order and its new record settings (JSON names are this project's own). */
class PushRecordMsg(
    @SerializedName("oid") private val orderId: String? = null,
    @SerializedName("record_info") private val recordInfo: RecordInfo? = null
) {
    fun getOrderId(): String? = orderId

    fun getRecordInfo(): RecordInfo? = recordInfo

    override fun toString(): String = "PushRecordMsg{oid=$orderId, flag=${recordInfo?.flag}}"
}

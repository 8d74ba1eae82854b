/*
 * Turns a type-13 push message into an OrderCancelModel and passes it to the callback given at
 * construction. onReceived drops empty messages and those without an oid, and reads oid, text and
 * tts from the JSON. A parse failure is printed and logged rather than thrown.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

/**
 * 监听订单取消消息推送
 */
class OrderCancelledDiPushListener(private val block: (OrderCancelModel) -> Unit) : CommonDiPushListener {

    override fun onReceived(msg: String?) {
        if (StringUtils.isEmpty(msg)) return
        try {
            // optString returns an empty string for a missing key, so the check below is what
            // drops messages without an oid.
            val oid: String = JSONObject(msg).optString("oid")
            if (StringUtils.isEmpty(oid)) return
            val text: String = JSONObject(msg).optString("text")
            val tts: String = JSONObject(msg).optString("tts")
            block(OrderCancelModel(oid, text, tts))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().info(TAG, "parse passenger cancel err");
        }
    }

    override fun getTargetMsgType(): Int {
        return 13
    }

    companion object {
        private const val TAG: String = "OrderCancelledDiPushListener -> "
    }
}

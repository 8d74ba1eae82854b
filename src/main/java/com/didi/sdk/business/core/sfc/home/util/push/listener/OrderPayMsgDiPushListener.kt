/*
 * Turns a type-303 push message into an OrderPaidModel holding only the order id, and delivers it
 * through the callback given at construction. onReceived first logs the raw message with its type.
 * parseFromPushMsg then skips empty input and messages without an oid.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

/**
 * 监听订单支付消息推送
 */
class OrderPayMsgDiPushListener(private val block: (OrderPaidModel) -> Unit) : CommonDiPushListener {

    override fun onReceived(msg: String?) {
        Logger.getInstance().info(TAG, "commonMsgType = ${getTargetMsgType()}, data = $msg")
        parseFromPushMsg(msg)
    }

    /**
     * 数据解析
     */
    private fun parseFromPushMsg(msg: String?): Unit {
        if (StringUtils.isEmpty(msg)) return
        try {
            // Reached only with non-empty text; malformed JSON throws here and is caught below, so
            // the callback does not run.
            val oid: String = JSONObject(msg!!).optString("oid")
            if (StringUtils.isEmpty(oid)) return
            block(OrderPaidModel(oid))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().info(TAG, "parse error");
        }
    }

    override fun getTargetMsgType(): Int {
        return 303
    }

    companion object {
        private const val TAG: String = "OrderPayMsgDiPushListener -> "
    }
}

/*
 * Turns a type-3300 push message into a TravelCancelModel of travel id and text, delivered through
 * the callback given at construction. onReceived logs the raw message, then parseFromPushMsg
 * parses the JSON once. It drops the message when travel_id is missing or empty, and only logs a
 * parse failure.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

/**
 * 行程取消情况下的消息推送监听
 */
class TravelCancelMsgDiPushListener(private val block: (TravelCancelModel) -> Unit) : CommonDiPushListener {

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
            val json = JSONObject(msg!!)
            val travelId: String = json.optString("travel_id")
            val text: String = json.optString("text")
            // The text may be empty; only a missing or empty travel id stops delivery.
            if (StringUtils.isEmpty(travelId)) return
            block(TravelCancelModel(travelId, text))
        } catch (e: Exception) {
            Logger.getInstance().info(TAG, "parse error");
        }
    }

    override fun getTargetMsgType(): Int {
        return 3300
    }

    companion object {
        private const val TAG: String = "TravelCancelMsgDiPushListener -> "
    }
}

/*
 * Turns marketing push payloads into home messages: the JSON object is re-serialized to a string,
 * parsed by Gson into HomeMsg, stamped with the current user id and handed to HomeMsgHandler. The
 * ServiceProvider annotation registers it under AbsPushRcvDataListener.
 */
package com.peltelin.driver.message.push

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.handler.HomeMsgHandler
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

@ServiceProvider(AbsPushRcvDataListener::class)
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        // A null payload or a failed parse ends the chain, so the handler never receives null.
        data?.toString()
            ?.let { parseHomeMsg(it) }?.let { HomeMsgHandler.handle(it) }
    }

    private fun parseHomeMsg(dataObj: String): HomeMsg? {
        var result: HomeMsg? = null
        try {
            result = Gson().fromJson(dataObj, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            Logger.getInstance().error("HomeMsg", "Failed to parse data. ", e)
        }
        result?.mUid = AppInfo.getInstance().uid

        return result
    }
}

/*
 * Receives push messages of type 114, logs the raw payload, parses it with Gson into a
 * ModifyDepartureMsg and passes the result to ModifyDepartureHelper.onRequestModifyDeparture. A
 * failed parse is forwarded as null rather than dropped, so the helper is called on every push.
 */
package com.peltelin.driver.order_serving.modifydeparture.push

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg

/**
 * 修改出发地推送消息（消息类型 114）的解析类。
 */
@ServiceProvider(CommonDiPushListener::class)
class ModifyDeparturePushMsgParser : CommonDiPushListener {

    override fun getTargetMsgType(): Int {
        return 114
    }

    override fun onReceived(msg: String?) {
        Logger.getInstance().info("ModifyDepartureHelper -> ", "modifyDeparturePush commonMsgType = ${getTargetMsgType()}, data = ${msg}")
        ModifyDepartureHelper.onRequestModifyDeparture(parseFromPushMsg(msg))
    }

    private fun parseFromPushMsg(json: String?): ModifyDepartureMsg? {
        return try {
            // A null JSON string makes Gson return null rather than throw.
            Gson().fromJson(json, ModifyDepartureMsg::class.java)
        } catch (t: Throwable) {
            // Malformed JSON or any other Gson failure becomes null, so onReceived never throws.
            null
        }
    }

}

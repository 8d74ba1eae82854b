/*
 * Handles DMC push messages of the type listed in getTargetMsgTypes: it drops messages without
 * data or JSON, logs the JSON, parses it with Gson into a HomeCenterDialogModel and adds the
 * result to HomeCenterDialogQueue.
 */
package com.didi.sdk.business.core.home.push

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.home.component.widgets.banner.HomeCenterDialogQueue
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.model.HomeCenterDialogMsg
import com.google.gson.Gson

class HomeCenterDialogDmcMsgReceiver : DmcDiPushListener<HomeCenterDialogMsg> {

    override fun onReceived(dmcMsg: DmcMsg<HomeCenterDialogMsg>) {
        // Returns early when the message has no data or no JSON text.
        val msg = dmcMsg.data ?: return
        val msgJson = msg.msgJson ?: return

        Logger.getInstance().info(
            "HomeDmcDialogManager -> ",
            "homeCenterDialog dmc msgType = ${getTargetMsgTypes()[0]}, msgJson = $msgJson"
        )

        // The parsed value is null when the JSON could not be parsed, and it is still passed to
        // the queue.
        HomeCenterDialogQueue.add(parseFromDmcJson(msgJson))
    }

    private fun parseFromDmcJson(msgJson: String): HomeCenterDialogModel? {
        // Any Throwable from Gson, not only syntax errors, makes this return null.
        return try {
            Gson().fromJson(msgJson, HomeCenterDialogModel::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    override fun getTargetMsgTypes(): IntArray {
        // Only one message type is listed, which the log line above reads as element 0.
        return intArrayOf(991003)
    }

}

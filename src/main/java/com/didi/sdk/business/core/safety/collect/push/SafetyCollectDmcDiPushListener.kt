/*
 * Receives push messages of type 991006 and starts a safety collection run for each one.
 */
package com.didi.sdk.business.core.safety.collect.push

import android.util.Log
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.safety.collect.SafetyCollectManager
import com.didi.sdk.business.core.safety.collect.model.CollectCmdMsg
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The service-provider annotation lets the push framework find this listener without an explicit
 * registration call.
 */
@ServiceProvider(DmcDiPushListener::class)
class SafetyCollectDmcDiPushListener : DmcDiPushListener<CollectCmdMsg> {
    override fun onReceived(dmcMsg: DmcMsg<CollectCmdMsg>) {
        Log.d("SafetyCollect", "收到安全采集指令: backParams=${dmcMsg.msg.backParams}")
        // A null backParams is turned into an empty string, so collection still starts when the
        // push carries no parameters.
        SafetyCollectManager.startCollect(dmcMsg.msg.backParams ?: "")
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991006)
    }
}

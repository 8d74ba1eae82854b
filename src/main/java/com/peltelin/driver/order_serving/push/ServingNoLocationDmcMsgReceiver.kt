/*
 * Receives DMC pushes of type 991005, logs the payload, and records the tracking event
 * hh_tech_serving_no_location_push_resp_ck with the message's oid and orderStatus. It changes no
 * order or app state.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(DmcDiPushListener::class)
class ServingNoLocationDmcMsgReceiver: DmcDiPushListener<ServingNoLocationMsg> {

    override fun getTargetMsgTypes(): IntArray = intArrayOf(991005)

    override fun onReceived(dmcMsg: DmcMsg<ServingNoLocationMsg>) {
        Logger.getInstance().info("ServingNoLocationDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.data.toString()}")
        // With null data the handler stops here, so no event is tracked.
        val msg: ServingNoLocationMsg = dmcMsg.data ?: return
        EventTracker.getInstance().trackEvent("hh_tech_serving_no_location_push_resp_ck", mapOf("oid" to msg.oid, "order_status" to msg.orderStatus))
    }
}

/*
 * Turns a realtime order-fee push message into an OrderEvent. It reads the order id, caches the
 * plutus data for that order in OrderCache, converts the total fee text to a double and posts the
 * event to OrderEventCenter. Any parsing failure is logged, and in that case the event is not
 * posted.
 */
package com.peltelin.driver.order_serving.charge

import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.order_serving.event.OrderEvent
import com.peltelin.driver.order_serving.event.OrderEventCenter
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.util.StringUtils
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class ChargeMsgDiPushListener : OrderFeeDiPushListener() {
    override fun onReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val remoteStateEvent = OrderEvent()
        try {
            remoteStateEvent.orderId =
                Wire.get(msg.oid, "")
            // A message without an order id is dropped before anything is cached or posted.
            if (StringUtils.isEmpty(remoteStateEvent.orderId)) {
                return
            }
            remoteStateEvent.code =
                Wire.get<Int>(
                    msg.timestamp,
                    OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP
                )

            // 获取实时价格
            val plutusData = Wire.get(
                msg.plutus_data,
                ""
            )
            // The plutus data is stored before the fee is parsed, so it stays cached even when the
            // conversion below throws.
            OrderCache.getInstance().setPlusData(remoteStateEvent.orderId, plutusData)
            var tottalFee = Wire.get(
                msg.total_fee,
                ""
            )
            // An empty total fee becomes "0", so the event then carries fee 0.0 instead of
            // failing.
            if (StringUtils.isEmpty(tottalFee)) {
                tottalFee = "0"
            }
            remoteStateEvent.totalFee = tottalFee
            Logger.getInstance().info("ChargeMsgDiPushListener ->  getFee >>tottal= " + remoteStateEvent.totalFee + " , OrderID=  " + remoteStateEvent.orderId)
            val `val` = tottalFee.toDouble()
            remoteStateEvent.fee = `val`
            OrderEventCenter.getInstance().post(remoteStateEvent)
        } catch (e: Exception) {
            Logger.getInstance().error("ChargeMsgDiPushListener -> failed to parse realtime fee. ", e)
        }
    }
}

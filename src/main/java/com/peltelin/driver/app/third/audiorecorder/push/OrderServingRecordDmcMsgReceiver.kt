/*
 * Handles push messages of the type listed in getTargetMsgTypes. Each received message is logged,
 * and then its order id and record info are passed to OrderCache's updateRecordInfo.
 */
package com.peltelin.driver.app.third.audiorecorder.push

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.peltelin.driver.app.third.audiorecorder.push.model.PushRecordMsg
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * 录音功能推送数据监听
 */
@ServiceProvider(DmcDiPushListener::class)
class OrderServingRecordDmcMsgReceiver : DmcDiPushListener<PushRecordMsg> {

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991004)
    }

    override fun onReceived(dmcMsg: DmcMsg<PushRecordMsg>) {
        Logger.getInstance().info(
            "OrderServingRecordDmcMsgReceiver -> ",
            "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.data}"
        )
        (dmcMsg.data ?: return).run {
            // A message whose data is null returns before this point, so it is logged but leaves
            // the cache untouched.
            OrderCache.getInstance().updateRecordInfo(getOrderId(), getRecordInfo())
        }
    }
}

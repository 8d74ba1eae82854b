/*
 * Serializable cache of the order and extra duration for a recording to resume; fields are
 * @Volatile so writes are visible across threads, and both update methods report whether their
 * value changed.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.io.Serializable

class ServingRecordCacheModel constructor(@Volatile var orderInfo: NOrderInfo,
                                          @Volatile var prolongedDuration: Long) : Serializable {


    /**
     * 更新恢复录音订单信息
     *
     * @return true 订单状态改变 false订单状态不变
     */
    fun updateRecordOrderInfo(info: NOrderInfo): Boolean {

        val statusChanged = this.orderInfo.status != info.status
        // A missing new flag becomes 0; if the cached order has no record info, no flag is
        // written.
        this.orderInfo.mRecordInfo?.flag = info.mRecordInfo?.flag ?: 0
        this.orderInfo.mStatus = info.mStatus
        return statusChanged
    }

    fun updateDuration(duration: Long) : Boolean {
        val durationChanged = this.prolongedDuration != duration
        this.prolongedDuration = duration;
        return durationChanged
    }
}

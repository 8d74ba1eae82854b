/*
 * Posts the order id to the host's dDrunkReminder path on a background thread and returns the
 * DrunkWakeInfo result through the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers

/**
 * 醒酒模块-请求
 */
class DrunkWakeBiz {

    companion object {

        /**
         * 获取醒酒信息
         */
        fun requestDrunkWakeInfo(orderId: String, callback: NetRequestCallback<DrunkWakeInfo>){
            // The method returns at once, and the caller gets the result only through callback,
            // never as a return value.
            Schedulers.runOnBackground {
                NetManager.getInstance().execute(
                    NetRequest.Builder()
                        .baseUrl(HostProvider.getInstance().host)
                        .path("dDrunkReminder")
                        .requestType(NetRequestType.POST)
                        .param("order_id", orderId)
                        .build(), callback)
            }
        }
    }
}

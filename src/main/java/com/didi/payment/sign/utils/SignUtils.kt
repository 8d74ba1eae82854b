package com.didi.payment.sign.utils

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.util.HostUtil
import com.didi.payment.sign.server.SignMarketingService
import com.didichuxing.foundation.rpc.RpcRequest
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException

/** The sign kit's helpers for other kits. */
object SignUtils {

    /** Tells the sign marketing server where a sign is (its status, such as "end"), with the payer's params. */
    @JvmStatic
    fun notifyStatus(activity: FragmentActivity?, requestParams: Map<String, Any?>?, status: String) {
        if (activity == null) {
            return
        }
        val params = HashMap<String, Any?>(requestParams ?: emptyMap())
        params["event"] = "sign_status"
        params["status"] = status
        RpcRequest(activity.applicationContext)
            .create(SignMarketingService::class.java, HostUtil.getPayHost(activity.applicationContext))
            .getSignMarketingData(params, object : RpcService.Callback<String> {
                override fun onSuccess(o: String?) {
                    LogUtil.d("SignUtils", "status $status sent")
                }

                override fun onFailure(e: IOException?) {
                    LogUtil.d("SignUtils", "status $status not sent")
                }
            })
    }
}

/*
 * Requests the user's list of signing channels through SignServerApiImpl and passes the result to
 * a Kotlin callback. The callback gets the SignStatus on success and null when the request fails,
 * so a null can mean either a failed call or a success that carried no status.
 */
package com.kf.universal.open

import android.content.Context
import com.didi.payment.sign.constant.KFSignParms
import com.didi.payment.sign.server.SignServerApiImpl
import com.didi.payment.sign.server.bean.SignStatus
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException

object SignListHelper {

    /**
     * 获取签约渠道列表
     *
     * @param context 上下文
     * @param token 用户Token
     * @param callback 结果回调
     */
    @JvmStatic
    fun getSignList(context: Context, token: String, callback: (SignStatus?) -> Unit) {
        val signParams = KFSignParms().apply {
            this.token = token
        }

        SignServerApiImpl(context, signParams).withholdSignInfo(true,
            36,
            object : RpcService.Callback<SignStatus> {
                override fun onSuccess(param: SignStatus?) {
                    handleSignStatus(param as SignStatus?)
                }

                // The IOException itself is dropped, so the caller sees only null.
                override fun onFailure(exception: IOException?) {
                    callback.invoke(null)
                }

                fun handleSignStatus(signStatus: SignStatus?) {
                    callback.invoke(signStatus)
                }
            })
    }
}

/*
 * Fetches sign-marketing content and sign-success dialog data through the same RPC call, tags the
 * caller's map with event and location entries, and parses the String reply with Gson into a
 * response bean. The service and Gson instances are built lazily once per view model and shared by
 * both requests. A marketing request reports every failure to its callback as null, while a dialog
 * request calls back only on success.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.didi.payment.base.util.HostUtil
import com.didi.payment.sign.server.SignMarketingService
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcRequest
import com.didichuxing.foundation.rpc.RpcService
import com.google.gson.Gson
import java.io.IOException

class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first request, with the pay host from HostUtil as its base address.
     */
    private val mService: SignMarketingService by lazy {
        RpcRequest(getApplication<Application>()).create(SignMarketingService::class.java, HostUtil.getPayHost(getApplication()))
    }

    private val mGson: Gson by lazy {
        Gson()
    }

    /**
     * Writes into the caller's map in place, replacing any existing event or location keys. A null
     * map returns without ever calling the callback.
     */
    fun requestSignMarketingInfo(requestParams: HashMap<String, Any?>?, location: String, callback: ((SignMarketingResponse?) -> Unit)) {
        if (requestParams == null) {
            return
        }
        requestParams.put("event", "show_content")
        requestParams.put("location", location)
        mService.getSignMarketingData(requestParams, object : RpcService.Callback<String> {
            override fun onSuccess(o: String?) {
                parseResponse(o)
            }

            override fun onFailure(e: IOException?) {
                callback.invoke(null)
            }

            private fun parseResponse(s: String?) {
                try {
                    val response: SignMarketingResponse? = mGson.fromJson(s, SignMarketingResponse::class.java)
                    // Only errNo 0 counts as success; a well-formed reply with errNo 1 still
                    // yields null.
                    if (response != null && response.errNo == 0) {
                        callback.invoke(response)
                    } else {
                        callback.invoke(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.invoke(null)
                }
            }
        })
    }

    /**
     * Location is fixed to "payment". The callback runs only for a parsed reply with errNo 0, so a
     * null map, a network failure, a parse error or a non-zero errNo all end with no callback.
     */
    fun requestSignSuccessDialog(requestParams: HashMap<String, Any?>?, callback: ((SignSucDialogResponse) -> Unit)) {
        if (requestParams == null) {
            return
        }
        requestParams.put("event", "sign_result")
        requestParams.put("location", "payment")
        mService.getSignMarketingData(requestParams, object : RpcService.Callback<String> {
            override fun onSuccess(o: String?) {
                parseResponse(o)
            }

            // Empty, so the caller never learns the request failed.
            override fun onFailure(e: IOException?) {
            }

            private fun parseResponse(s: String?) {
                LogUtil.d("SignListActivity","requestSignSuccessDialog suc")
                try {
                    val response: SignSucDialogResponse? = mGson.fromJson(s, SignSucDialogResponse::class.java)
                    if (response != null && response.errNo == 0) {
                        callback.invoke(response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}

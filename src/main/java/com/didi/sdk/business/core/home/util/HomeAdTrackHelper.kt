/*
 * Sends fire-and-forget POST tracking requests for ad URLs. doSendReq skips a null list and empty
 * entries and passes each URL to doSendAdReq. doSendAdReq builds an uncached, unencrypted request
 * on the disk IO scheduler. It adds the client time as "st" only when isAddTimePram finds the
 * URL's host equal to RESOURCE_HOST.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TimeUtil

object HomeAdTrackHelper {

    // 资源位访问的host
    private const val RESOURCE_HOST = "adtrack.example"

    /**
     * 对外接口
     * @param urlList URL数组
     */
    @JvmStatic
    fun doSendReq(urlList: ArrayList<String>?) {
        urlList?.let {
            if (it.size > 0) {
                it.forEach { url ->
                    if (!url.isNullOrEmpty()) {
                        doSendAdReq(url)
                    }
                }
            }
        }
    }

    /**
     * 发送广告追踪请求
     * @param reqUrl 请求URL
     */
    private fun doSendAdReq(reqUrl: String){
        // The request is built and executed inside the submitted task, so doSendReq returns
        // without waiting for any request.
        Schedulers.submitOnDiskIO {
            val builder = NetRequest.Builder()
            // 判断URL是否具备添加客户端时间的能力
            if (isAddTimePram(reqUrl)) {
                // "st" 表示客户端时间
                builder.addParam("st", TimeUtil.currentTimeMillis())
            }
            val request = builder.url(reqUrl)
                .method(NetRequestType.POST)
                .needCache(false)
                .needEncrypt(false)
                .build()
            // The callback adapter overrides nothing, so this code ignores both the response and
            // any failure.
            NetManager.getInstance().execute(request, object : NetRequestCallbackAdapter<String>() {})
        }
    }

    /**
     * 判断URL是否具备添加客户端时间的能力
     * @param url URL
     */
    private fun isAddTimePram(url : String) : Boolean {
        Uri.parse(url)?.let { uri ->
            val host = uri.host
            // Only an exact string match counts, so a subdomain such as a.adtrack.example gets no
            // "st" parameter.
            if (!TextUtils.isEmpty(host) && RESOURCE_HOST == host) {
                return true
            }
        }
        return false
    }
}

/*
 * Fires ad tracking URLs as unsigned, uncached POST requests. doSendReq walks the list and hands
 * each non-empty URL to doSendAdReq. doSendAdReq builds and sends the request on a scheduler
 * thread with an AdTrackCallback. isAddTimePram decides from the URL's host whether to add an st
 * parameter holding the current time.
 */
package com.peltelin.driver.splash.api

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.AdTrackCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetService
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.utils.TimeUtil

/**
 * 广告监测链接上报，
 *  链接的 host 为 RESOURCE_HOST 时需要增加一个st参数，值为当前时间，毫秒为单位
 */
object AdTrackHelper {
    /**
     * 广告监测链接的HOST地址
     */
    private const val RESOURCE_HOST = "ad-monitor.example"

    /**
     * 发送请求
     */

    private fun doSendAdReq(reqUrl: String) {
        Schedulers.execute {
            val builder: NetRequest.Builder = NetRequest.Builder()
                .apply {
                    // 增加时间参数
                    if (isAddTimePram(reqUrl)) {
                        param("st", TimeUtil.currentTimeMillis())
                    }
                }
                .url(reqUrl)
                .method(NetRequestType.POST)
                .sign(false)
                .cache(false)

            val netRequest = builder.build()
            NetService.getInstance().sendRequest(netRequest, AdTrackCallback())
        }
    }

    /**
     * 是否添加时间参数
     */
    private fun isAddTimePram(url: String): Boolean {
        var isAdd = false
        val uri = Uri.parse(url)
        if (null != uri) {
            val host = uri.host
            // Only an exact host match counts, so a subdomain of RESOURCE_HOST or a URL with no
            // host yields false.
            if (!TextUtils.isEmpty(host) && RESOURCE_HOST == host) {
                isAdd = true
            }
        }
        return isAdd
    }

    /**
     * For a list of three where the middle entry is empty, two requests are sent, with no
     * deduplication.
     */
    fun doSendReq(tracks: ArrayList<String>?) {
        if (tracks != null && tracks.size > 0) {
            tracks.forEach {
                if (StringUtil.isEmpty(it)) {
                    // return@forEach only skips this entry, like continue.
                    return@forEach
                }
                doSendAdReq(it)
            }
        }
    }
}

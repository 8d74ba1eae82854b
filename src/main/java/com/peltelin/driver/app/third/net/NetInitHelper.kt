/*
 * Sets up networking in two stages: an HTTP DNS integration layer, then a request manager driven
 * by a callback object. The callback builds common parameters for each request from singleton
 * providers of app, account, device and location data. When the user is not logged in and the URL
 * matches host4, it also adds coordinates and city. It treats error number 11005 as an invalid
 * ticket and turns a logout request into a Bundle passed to AppInfo.
 */
package com.peltelin.driver.app.third.net

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.core.NetInitCallBack
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig
import com.didi.sdk.foundation.net.core.initconfig.INetJsonCompatConfig
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy
import com.didi.sdk.foundation.net.core.initconfig.INetResponseInterceptor
import com.didi.sdk.netintegration.basecore.NetIntegration
import com.didi.sdk.netintegration.basecore.RecordResult2
import com.didi.sdk.netintegration.config.HttpDnsConfig
import com.peltelin.driver.app.AppConfig
import didihttpdns.model.HttpDnsModel
import java.util.Arrays
import kotlin.jvm.JvmStatic

object NetInitHelper {

    /**
     * Set after the first NetIntegration.init so later init calls skip that step. Nothing in this
     * object resets it.
     */
    private var isInitialized = false

    /**
     * Compared against errno in isInvalidTicket; no other error number counts as an invalid ticket
     * here.
     */
    const val INVALID_TICKET = 11005

    /**
     * Runs integration setup before request manager setup. A repeated call skips integration init
     * but initialises the request manager again with a new callback.
     */
    @JvmStatic
    fun init(app: Application) {
        initNetIntegration(app)
        initNetRequestManager(app)
    }

    @JvmStatic
    private fun initNetIntegration(application: Application) {
        val config = ApiConfig.getInstance()
        // The five configured hosts come first, followed by fixed names; all of them go into the
        // HTTP DNS model's host list.
        val hosts = arrayOf(
            config.host1,
            config.host2,
            config.host3,
            config.host4,
            config.host5,
            "trainapi.svc-alpha.example",
            "res.svc-alpha.example",
            "catchdata.svc-beta.example",
            "map.svc-gamma.example",
            "conf.svc-beta.example",
            "locstorage.map.svc-alpha.example",
            "as.svc-alpha.example",
            "msggate.svc-alpha.example",
            "lion.svc-delta.example",
            "lifecircle.am.svc-alpha.example",
            "mpx.svc-alpha.example",
            "security.svc-beta.example"
        )
        // The integration layer reads from this anonymous config; getHttpDnsModel builds a new
        // model on every call and captures config and hosts from the enclosing call.
        val httpDnsConfig: RecordResult2 = object : HttpDnsConfig {
            override fun getAppName(): String {
                return "newsparrow_app"
            }

            override fun getHttpDnsModel(): HttpDnsModel {
                val httpDnsModel = HttpDnsModel()
                httpDnsModel.appId = "YOUR_HTTPDNS_APP_ID"
                httpDnsModel.appKey = config.httpDnsKey
                // The spread copies the array into varargs, so the model gets a fixed-size list
                // view of that copy.
                httpDnsModel.hosts = Arrays.asList(*hosts)
                return httpDnsModel
            }

            override fun getSdkFlag(): Int {
                return -1
            }

            // Existing comment covers the phone fallback; the other getters return constants.
            override fun getPhone(): String {
                // An empty string is returned if AppInfo has no phone when the network layer asks for it.
                return AppInfo.getInstance().phone ?: ""
            }

            override fun getVersionCode(context: Context): Int {
                return -1
            }
        }
        // The log level is applied on every call, even when init itself is skipped by the flag.
        NetIntegration.getInstance().setLogLevel(2)
        if (!isInitialized) {
            NetIntegration.getInstance().init(application, httpDnsConfig)
            isInitialized = true
        }
    }

    @JvmStatic
    private fun initNetRequestManager(application: Application) {
        NetManager.getInstance().init(NetInitCallBackImpl(application))
    }

    private fun getRequestCommonParams(param: NetParam, url: String): Map<String, Any?>? {
        var commonParams = getRequestPureCommonParams(param.isAutoAddTicket)
        if (!AppInfo.getInstance().userInfo.isLogin) {
            val host4 = ApiConfig.getInstance().host4
            val uri = Uri.parse(url)
            if (matchUri(host4, uri)) {
                // 未登录时，匹配的接口额外带上位置公参
                commonParams.put("lat", LocationInfo.getInstance().lat)
                commonParams.put("lng", LocationInfo.getInstance().lng)
                commonParams.put("city_id", LocationInfo.getInstance().cityId)
            }
        }
        return commonParams
    }

    /**
     * Returns a new mutable map on each call, so getRequestCommonParams can add keys without
     * touching other requests. The token is included only when isAutoAddTicket is true. appid and
     * app_id carry the same value, and a null ddfp becomes an empty string.
     */
    fun getRequestPureCommonParams(isAutoAddTicket: Boolean): HashMap<String, Any?> {
        val commonParams = HashMap<String, Any?>()
        if (isAutoAddTicket) {
            commonParams.put("token", AppInfo.getInstance().token)
        }
        commonParams.put("appid", AccessKeyProvider.getInstance().appId)
        commonParams.put("app_id", AccessKeyProvider.getInstance().appId)
        commonParams.put("app_version", AccessKeyProvider.getInstance().appVersion)
        commonParams.put("access_key_id", AccessKeyProvider.getInstance().accessKeyId)
        commonParams.put("company_id", AccessKeyProvider.getInstance().companyId)
        commonParams.put("app_name", AccessKeyProvider.getInstance().appName)
        commonParams.put("role", AppInfo.getInstance().role)
        commonParams.put("ddfp", DeviceInfo.getInstance().ddfp ?: "")
        commonParams.put("mobile_type", DeviceInfo.getInstance().mobileType)
        commonParams.put("os_type", "android")
        commonParams.put("os_version", DeviceInfo.getInstance().osVersion)
        commonParams.put("network_type", DeviceInfo.getInstance().networkType)
        commonParams.put("lang", DeviceInfo.getInstance().lang)
        commonParams.put("map_type", "soso")
        commonParams.put("channel", AppConfig.getChannel())

        commonParams.put("case_id", "1")
        return commonParams
    }

    @JvmStatic
    fun matchUri(authorityPath: String?, uri: Uri): Boolean {
        return TextUtils.equals(authorityPath, "*")
                || TextUtils.equals(authorityPath, uri.authority)
                || TextUtils.equals(authorityPath, uri.path)
                || TextUtils.equals(authorityPath, uri.authority + uri.path)
    }

    /**
     * Bridges NetManager to this object. Parameter building goes through getRequestCommonParams,
     * and logout goes through AppInfo.
     */
    private class NetInitCallBackImpl(private val app: Application) : NetInitCallBack {

        /**
         * Created once per callback, so every getNetPrivacyParamStrategy call returns the same
         * instance.
         */
        private val mNetPrivacyParamStrategy = NetPrivacyParamStrategyImpl()

        /**
         * ApiConfig is read once when the callback is constructed, so later changes to host6
         * through host13 are not seen by the log printer list.
         */
        private val mApiPaths =
            listOf(
                ApiConfig.getInstance().host6,
                ApiConfig.getInstance().host7,
                ApiConfig.getInstance().host8,
                ApiConfig.getInstance().host9,
                ApiConfig.getInstance().host10,
                ApiConfig.getInstance().host11,
                ApiConfig.getInstance().host12,
                ApiConfig.getInstance().host13
            )

        override fun getAppContext(): Context {
            return app.applicationContext
        }

        override fun getCommonParams(param: NetParam, url: String): Map<String, Any?>? {
            // 获取通用公参
            return getRequestCommonParams(param, url)
        }

        override fun getCommonHeaders(url: String): Map<String, Any?>? {
            // 获取通用 Header
            return null
        }

        override fun getResponseInterceptor(): INetResponseInterceptor? {
            return null
        }

        /**
         * Returns a fresh config object on every call instead of caching one.
         */
        override fun getNewRequestConfig(): NetNewRequestConfigImpl {
            return NetNewRequestConfigImpl()
        }

        override fun getNetPrivacyParamStrategy(): INetPrivacyParamStrategy {
            return mNetPrivacyParamStrategy
        }

        override fun isInvalidTicket(errno: Int): Boolean {
            // 判断 Ticket 是否无效
            return errno == INVALID_TICKET
        }
        override fun isDebuggable(): Boolean {
            return AccessKeyProvider.getInstance().isDebuggable
        }

        /**
         * Packs the tip message, which may be null, and a fixed scene value of 2 into a Bundle for
         * AppInfo.logout.
         */
        override fun logout(tipsMsg: String?) {
            val disposer = AppInfo.getInstance()
            val data = Bundle()
            data.putString("login_out_text", tipsMsg)
            data.putInt(
                "logout_scene",
                2
            )
            disposer.logout(data)
        }

        override fun getNetIDCConfig(): INetIDCConfig? {
            return null
        }

        /**
         * Read from ApiConfig each time it is called, unlike mApiPaths.
         */
        override fun getDefaultBaseApiUrl(): String {
            return ApiConfig.getInstance().apiV1DriverUrl
        }

        override fun getTargetApiPathForLogPrinter(): List<String> {
            return mApiPaths
        }

        override fun getNetJsonCompatConfig(): INetJsonCompatConfig? {
            return null
        }
    }
}

/*
 * Shows a guest home page in a WebView to users who declined the privacy protocol. actionStart
 * marks the analytics user state as not authorized, initializes the third-party, network and
 * hybrid libraries, then launches the activity. onCreate configures the WebView and requests the
 * home index, with this activity as the callback. A response with a non-empty regUrl loads that
 * URL; any other response, or an error, loads the fallback URL on the main thread. Back walks the
 * WebView history, and with none left ends the process.
 */
package com.peltelin.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.core.home.api.SideBarApi
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtils
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting.OMGUserState.OMGUserStateNotAuthorized
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.app.third.hybrid.HybridInit
import com.peltelin.driver.app.third.common.ThirdInit
import com.peltelin.driver.app.third.net.NetInitHelper as NetInit
import com.peltelin.driver.util.StatusBarUtils
import com.peltelin.driver.other.privacy.PrivacyProtocolManager
import kotlin.system.exitProcess

/**
 * 用户在第一次启动协议的拒绝后展示的“游客”首页.
 */
class PrivacyProtocolRejectedHomeActivity : AppCompatActivity(), NetRequestCallback<HomeDIndexResponse> {

    companion object {

        /**
         * 接口请求失败时，加载的默认首页链接
         */
        private val VIRTUAL_HOME_PAGE_URL =
            "https://page.rideapp.example/recruit/index.html?type=1&company_id=" + AccessKeyProvider.getInstance().companyId

        /**
         * 展示隐私协议首页
         */
        @JvmStatic
        fun actionStart(context: Context) {
            OmegaSDK.setUserState(OMGUserStateNotAuthorized)
            // Runs before startActivity so the libraries are ready when onCreate configures the
            // WebView and sends the request.
            initNecessaryLibrary()
            context.startActivity(Intent(context, PrivacyProtocolRejectedHomeActivity::class.java))
        }

        /**
         * 初始化游客首页所需的基础库
         */
        private fun initNecessaryLibrary() {
            ThirdInit.init(DriverApplication.getInstance())
            NetInit.init(DriverApplication.getInstance())
            HybridInit.init(DriverApplication.getInstance())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here and again in onStart, so each creation and each return to the foreground
        // re-applies the not-authorized state, including launches that do not go through
        // actionStart.
        OmegaSDK.setUserState(OMGUserStateNotAuthorized)
        if (StatusBarUtils.isSupported()) {
            StatusBarUtils.setStatusBarLight(this, true)
        }
        setContentView(R.layout.hh_main_activity_privacy_protocol_rejected_view)

        val privacyManager = PrivacyProtocolManager.webHandler
        privacyManager.configPrivacyWebView(findViewById<WebView>(R.id.webView)!!)

        val param = mapOf("app_version" to AccessKeyProvider.getInstance().appVersion,
                "company_id" to AccessKeyProvider.getInstance().companyId)
        // The reply arrives in onReceiveResponse or onReceiveError, which choose the URL to load.
        SideBarApi.requestHomeDIndex(this, false, param)
    }

    override fun onStart() {
        super.onStart()
        OmegaSDK.setUserState(OMGUserStateNotAuthorized)
    }

    override fun onReceiveResponse(s: String?, result: HomeDIndexResponse?) {
        // WebView must be used on the main thread, so the load is posted there.
        Schedulers.executeOnMainThread {
            // A driverInfo with an empty regUrl is treated as missing and falls through to the
            // fallback URL.
            val driverInfo = result?.data?.driverInfo?.takeUnless { StringUtils.isEmpty(it.regUrl) }
            if (driverInfo != null) {
                PrivacyProtocolManager.log("游客模式加载接口返回链接")
                findViewById<WebView>(R.id.webView)!!.loadUrl(driverInfo.regUrl)
            } else {
                // Reuses the error path with a null error body.
                onReceiveError(s, null)
            }
        }

    }

    override fun onReceiveError(s: String?, errorResponse: BaseNetResponse?) {
        Schedulers.executeOnMainThread {
            PrivacyProtocolManager.log("游客模式加载默认兜底链接")
            findViewById<WebView>(R.id.webView)!!.loadUrl(VIRTUAL_HOME_PAGE_URL)
        }
    }

    override fun onBackPressed() {
        // With no page history left, back finishes the activity and ends the whole process instead
        // of returning to an earlier screen.
        if (!findViewById<WebView>(R.id.webView)!!.canGoBack()) {
            finish()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } else {
            findViewById<WebView>(R.id.webView)!!.goBack()
        }
    }
}

/*
 * Decides which startup page the app should open (browse, login, privacy dialog or home) and keeps
 * that choice in shared preferences. It updates the choice from privacy-dialog state, sign-in
 * state and passport login and logout broadcasts. observeLoginState first brings the stored page
 * in line with the current state, then registers this object once for both broadcasts. Sign-in
 * success moves the page to home and restarts the launcher; logout moves it to login. initPassport
 * sets up dependent libraries before handing protocol links and the one-key sign-in helper to the
 * passport SDK, and WebHandler intercepts links opened in privacy web views.
 */
package com.peltelin.driver.other.privacy

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.net.toUri
import com.didi.onekeylogin.OneKeyAliLoginHelper
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.IProtocolClickListener
import com.didi.sdk.business.api.LoginConfig
import com.didi.sdk.business.api.LoginConfigs
import com.didi.sdk.foundation.passport.PassportManager
import com.didi.sdk.tools.utils.Schedulers
import com.didi.thirdpartylogin.base.RecordResult2
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting
import com.didichuxing.omega.sdk.analysis.OmegaWebViewClient
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.app.AppConfig
import com.peltelin.driver.app.DriverApp
import com.peltelin.driver.app.third.apollo.ApolloInitHelper as ApolloInit
import com.peltelin.driver.app.third.base.BaseInit
import com.peltelin.driver.app.third.hybrid.HybridInit
import com.peltelin.driver.app.third.log.LogInitHelper as LogInit
import com.peltelin.driver.app.third.net.NetInitHelper as NetInit
import com.peltelin.driver.app.third.rc.TrackInitHelper as RcInit
import com.peltelin.driver.app.third.seq.SeqInit
import com.peltelin.driver.app.third.tndc.ToastInitHelper as TndcInit
import com.peltelin.driver.launcher.LauncherActivity
import java.util.ArrayList
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A single object acts as the receiver, so the instance registered with PassportManager shares
 * localStorage and the registration flag with every other caller.
 */
object PrivacyProtocolManager : BroadcastReceiver() {

    /**
     * Milliseconds to wait before opening the launcher after the first recorded sign-in.
     */
    private const val DELAY_TIME = 500

    const val TAG = "PrivacyProtocolManager -> "

    /** The manifest meta-data holding the carrier sign-in kit's app credential. */
    const val ONE_KEY_AUTH_META = "com.didi.onekeylogin.auth_sdk_info"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    /**
     * Built on first access to this object, so DriverApp.getInstance() must already return the
     * application by then.
     */
    private val localStorage = LocalStorage(DriverApp.getInstance())

    /**
     * True once the privacy dialog has been shown; checkLauncherSetupPage only picks login or home
     * when this holds.
     */
    fun shouldInitApplication() = PrivacyManager.getInstance().hasShownPrivacyDialog()

    /**
     * Keeps the page flag in memory and writes each change through to preferences, so reads never
     * touch the disk after construction.
     */
    class LocalStorage(
        val app: Application
    ) {
        companion object {
            private const val SP_NAME = "privacy_permis_v2"
            private const val SP_KEY_LAUNCHER_SETUP_PAGE = "launcher_setup_page"

            const val LAUNCHER_SETUP_PAGE_BROWSE = 1
            const val LAUNCHER_SETUP_PAGE_LOGIN = 2
            const val LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG = 3
            const val LAUNCHER_SETUP_PAGE_HOME = 4

            @Retention(AnnotationRetention.RUNTIME)
            annotation class LauncherSetupPage
        }

        private val _sp =
            app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Read once when LocalStorage is built, defaulting to BROWSE when nothing is stored;
        // @Volatile makes a save on one thread visible to reads on others.
        @LauncherSetupPage
        @Volatile
        private var _launcherSetupPage =
            _sp.getInt(SP_KEY_LAUNCHER_SETUP_PAGE, LAUNCHER_SETUP_PAGE_BROWSE)
                .apply { log("getLauncherSetupPage: $this") }

        @LauncherSetupPage
        fun getLauncherSetupPage(): Int {
            return _launcherSetupPage
        }

        fun saveLauncherSetupPage(@LauncherSetupPage pageFlag: Int) {
            log("saveLauncherSetupPage: $pageFlag")
            _launcherSetupPage = pageFlag
            // commit() writes synchronously, so the flag is on disk before this returns.
            _sp.edit().putInt(SP_KEY_LAUNCHER_SETUP_PAGE, pageFlag).commit()
        }
    }


    fun saveLauncherSetupPage(@LocalStorage.Companion.LauncherSetupPage pageFlag: Int) {
        localStorage.saveLauncherSetupPage(pageFlag)
    }

    @LocalStorage.Companion.LauncherSetupPage
    fun getLauncherSetupPage(): Int {
        return localStorage.getLauncherSetupPage()
    }

    /**
     * 启动登陆状态检查
     */
    private var loginReceiverRegistered = false

    /**
     * Runs the check on every call, but the flag limits receiver registration to the first call,
     * so repeated calls add no duplicate receivers.
     */
    fun observeLoginState() {
        checkLauncherSetupPage()

        if (!loginReceiverRegistered) {
            loginReceiverRegistered = true
            PassportManager.registerLoginReceiver(this)
            PassportManager.registerLogoutReceiver(this)
        }
    }

    /**
     * 跳转登陆页面
     */
    fun gotoLogin(context: Context) {
        // Passport setup runs before the login page is requested so that protocol items and
        // libraries are in place; the caller is then finished if it is an Activity.
        initPassport(context)
        AppInfo.instance().setLoginPage(false, context)
        (context as? Activity)?.finish()

    }


    /**
     * When Baichuan is enabled, builds one protocol item whose URL carries the "app_login" scene
     * and the provider's app id; otherwise builds separate service and privacy items. Items for
     * which create returns null are left out.
     */
    fun initPassport(app: Context) {
        initPassportDepLibrary()
        // Local wrapper that hands the prepared list to the SDK through IProtocolClickListener.
        class ProtocolClickListener(val items: ArrayList<BusinessApi.Item>) :
            IProtocolClickListener {
            override fun getProtocolItems(): List<BusinessApi.Item> {
                return items
            }
        }
        val items = ArrayList<BusinessApi.Item>()
        val resources = app.resources
        if (AccessKeyProvider.instance().isBaichuanEnabled) {
            BusinessApi.Item.create(
                resources.getString(R.string.kf_main_login_customer_service_protocol_lint),
                resources.getColor(R.color.hh_login_protocol_color),
                String.format(
                    "https://page.policy.example/kf-driver-biz/kf-baichuan-policy-agreement/index.html?mode=2&bc_scene=%s&bc_appid=%s",
                    "app_login",
                    AccessKeyProvider.instance().appId
                )
            )?.let { items.add(it) }
        } else {
            BusinessApi.Item.create(
                resources.getString(R.string.hh_main_login_customer_service_protocol_lint),
                resources.getColor(R.color.hh_login_protocol_color),
                AppConfig.getServiceProtocolUrl()
            )?.let { items.add(it) }
            BusinessApi.Item.create(
                resources.getString(R.string.hh_main_login_privacy_policy_protocol_lint),
                resources.getColor(R.color.hh_login_protocol_color),
                AppConfig.getPrivacyPolicyUrl()
            )?.let { items.add(it) }
        }
        AppInfo.instance().setProtocol(app, ProtocolClickListener(items))
        // The carrier's one-key sign-in, with the number fetched ahead for the sign-in page.
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // When the manifest has no meta-data bundle, a null credential is passed to the helper.
        RecordResult2.setOneKeyLogin(OneKeyAliLoginHelper(app, meta?.getString(ONE_KEY_AUTH_META), true))
    }

    /**
     * Runs the library set-up in this fixed order. The Omega user state is raised to partially
     * authorized only after privacy agreement, and the login config is built last with the same
     * agreement flag.
     */
    private fun initPassportDepLibrary() {
        BaseInit.init(DriverApp.getInstance())
        LogInit.init(DriverApp.getInstance())
        RcInit.init(DriverApp.getInstance())
        if (PrivacyManager.getInstance().isPrivacyAgreed()) {
            OmegaSDK.setUserState(OMGUserStateSetting.OMGUserState.OMGUserStatePartialAuthorized)
        }
        ApolloInit.init(DriverApp.getInstance())

        NetInit.init(DriverApp.getInstance())
        TndcInit.init(DriverApp.getInstance())
        SeqInit.init(DriverApp.getInstance())

        HybridInit.init(DriverApp.getInstance())

        LoginConfig.get().set(
            LoginConfigs.Builder()
                .apply { setPrivacyAgreed(PrivacyManager.getInstance().isPrivacyAgreed()) }
                .build(DriverApp.getInstance())
        )
    }

    /**
     * Only the two passport actions are handled; any other intent, or a null one, is ignored.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "didi.intent.action.login_success") {
            log("onReceive ACTION_ACCOUNT_LOGIN_SUCCESS")
            saveLauncherSetupPage(LocalStorage.LAUNCHER_SETUP_PAGE_HOME)

            // First sign-in with the dialog not yet recorded: mark it shown, then open the
            // launcher after DELAY_TIME; otherwise open it at once.
            if (!PrivacyManager.getInstance().hasShownPrivacyDialog()) {
                PrivacyManager.getInstance().setPrivacyDialogShown(true);
                // 首次记录后延迟拉起启动页
                Schedulers.executeOnMainThreadDelay(PrivacyProtocolManagerOnReceiveClosure(context), DELAY_TIME.toLong())
            } else {
                LauncherActivity.actionStart(context, null)
            }
        } else if (intent?.action == "didi.intent.action.loginOut_success") {
            log("onReceive ACTION_ACCOUNT_LOGOUT_SUCCESS")
            saveLauncherSetupPage(LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN)
            // An extra of 1 goes straight to the login page; a missing extra reads as 0 and leads
            // to logout(false).
            if (intent?.getIntExtra(
                    "login_page_type",
                    0
                ) == 1
            ) {
                AppInfo.instance().goToLoginPage()
            } else {
                AppInfo.instance().logout(false)
            }
        }
    }

    /*
 检查当前登陆状态，并在发生变化时保存到本地
  */
    private fun checkLauncherSetupPage() {
        // Example: dialog not shown and stored LOGIN gives BROWSE, while a stored PRIVACY_DIALOG
        // is kept; dialog shown but not signed in gives LOGIN. The result is saved only when it
        // differs, which avoids a needless synchronous commit.
        val lastSetupPage = localStorage.getLauncherSetupPage()
        val newSetupPage = if (!shouldInitApplication()) {
            if (lastSetupPage != LocalStorage.LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG) {
                LocalStorage.LAUNCHER_SETUP_PAGE_BROWSE
            } else {
                LocalStorage.LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG
            }
        } else {
            if (!AppInfo.instance().isLoggedIn) {
                LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN
            } else {
                LocalStorage.LAUNCHER_SETUP_PAGE_HOME
            }
        }
        if (newSetupPage != lastSetupPage) {
            localStorage.saveLauncherSetupPage(newSetupPage)
        }
    }


    class WebHandler {

        fun handleUrlLoading(context: Context, url: String?): Boolean {
            // A null or unparsable URL returns false, leaving the load to the WebView.
            val uri = kotlin.runCatching { url?.toUri() }.getOrNull() ?: return false
            return handleUrlLoading(context, uri)
        }

        fun handleUrlLoading(context: Context, uri: Uri?): Boolean {
            // For openbrowse links, the target comes from the "uri" query parameter and opens in
            // an external viewer. NEW_TASK is needed because the context may not be an Activity. A
            // blank or unparsable target falls through to false.
            if (uri?.scheme == "openbrowse") {
                val jumpUrl = uri?.getQueryParameter("uri")
                    ?.takeIf { it.isNotBlank() }
                if (jumpUrl != null) {
                    log("handleUrlLoading url = $uri, jumpUrl = $jumpUrl")
                    kotlin.runCatching { jumpUrl.toUri() }.getOrNull()?.let { jumpUri ->
                        context.startActivity(Intent(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(jumpUri))
                        return true
                    }
                }
            } else if (uri?.scheme == ActionRouter.getInstance().getScheme()) {
                // Links on the app's own router scheme with host "login" start the sign-in flow
                // instead of loading.
                if (uri?.host == "login") {
                    gotoLogin(context)
                    return true
                }
            }
            return false
        }

        /**
         * 配置WebView
         */
        fun configPrivacyWebView(webview: WebView): WebView {
            // PrivacyWebViewClient is wrapped by OmegaWebViewClient below, so the Omega client
            // sits in front of the privacy client.
            val webViewClient = PrivacyWebViewClient(webview)
            webview.settings.apply {
                javaScriptEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                // Wide viewport together with overview mode makes pages open fitted to the screen
                // width.
                useWideViewPort = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
            }
            webview.webViewClient = OmegaWebViewClient(webViewClient)
            return webview
        }

    }


    /**
     * Created on first access and shared by all callers.
     */
    val webHandler by lazy { WebHandler() }


}

/*
 * Initializes the safety component with a style chosen by AppConfig.isKf(), a location provider, a
 * URL-opening callback and a camera permission tip. The same style value picks both the init mode
 * and the tip string, so the two stay matched.
 */
package com.peltelin.driver.app.third.safetygod

import android.content.Context
import com.didi.safety.god.manager.SafetyGodManager
import com.didi.safety.god.SafetyGodCallback
import com.didi.safety.god.SafetyGodInfoProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.LocationService
import com.peltelin.driver.R
import com.peltelin.driver.app.AppConfig
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 安全组件接入
 */
object SafetyGodInitHelper {
    private const val TAG = "SafetyGodInitHelper"

    @JvmStatic
    fun init(context: Context) {
        // True gives style 1 and false gives 4; the tip choice below tests only for 1, so any
        // other style gets the second tip.
        val style = if (AppConfig.isKf()) {
            1
        } else {
            4
        }

        Logger.getInstance().info(TAG, "style is:$style")
        // Latitude and longitude are read from LocationService each time the manager asks, not
        // captured at init.
        SafetyGodManager.init(context, object : SafetyGodInfoProvider {
            override fun getLatitude(): Double {
                return LocationService.getInstance().getLatitude()
            }

            override fun getLongitude(): Double {
                return LocationService.getInstance().getLongitude()
            }

            override fun getExtraInfo(): String {
                return ""
            }
        }, URL, style)

        SafetyGodManager.setCallback(object : SafetyGodCallback {
            override fun onResult(jsonObject: JSONObject) {

            }

            // URLs the component asks to open go to SchemeRouter with the context passed to init.
            override fun openUrl(url: String) {
                SchemeRouter.getInstance().open(context, url)
            }
        })

        val cameraTips = if (style == 1) {
            context.getString(R.string.kf_camera_permission_tips_window_content)
        } else {
            context.getString(R.string.hh_camera_permission_tips_window_content)
        } //设置camera权限弹框文案
        SafetyGodManager.setCameraPermissionTips(cameraTips)
    }

    // 安全服务域名
    private const val URL = "https://security.platform.example"
}

/*
 * Sets up the remote config center once, with a fixed service address and namespace, and keeps it
 * current across login changes. init must run first: it registers this object as a login-state
 * listener, then hands the config center a parameter provider that reads device and account values
 * each time it is invoked. On any login change, onLoginStateChanged asks the config center to
 * refresh, so the provider's values are gathered again.
 */
package com.peltelin.driver.app.third.apollo

import android.app.Application
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.ConfigCenterOptions
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.DriverInfoServiceProvider.LoginStateChangedListener
import kotlin.jvm.JvmStatic

/**
 * <pre>
 *
 * Description: 阿波罗初始化
 */
object ApolloInitHelper : LoginStateChangedListener {

    // 阿波罗服务名
    private const val NAMESPACE = "gulf_driver"
    private const val BASE_URL = "https://as.config-service.example/"

    /**
     * Lets Java callers write ApolloInitHelper.init(app) without going through INSTANCE.
     */
    @JvmStatic
    fun init(app: Application) {
        // 注册业务登录状态监听
        AppInfo.getInstance().addLoginStateChangedListener(this)
        // 阿波罗初始化
        ConfigCenter.getInstance().init(
            ConfigCenterOptions.Builder()
                .application(app)
                .baseUrl(BASE_URL)
                .namespace(NAMESPACE)
                // 动态属性
                .paramsProvider({
                    // The map keeps insertion order, and a null car level or registered city
                    // becomes an empty string, so no value is null.
                    linkedMapOf(
                        "model" to DeviceInfo.getInstance().getModel(),
                        "car_level" to (AppInfo.getInstance().getCarLevel()
                            ?: ""),
                        "registered_city" to (AppInfo.getInstance()
                            .getRegisteredCity() ?: ""),
                        "app_id" to AccessKeyProvider.getInstance()
                            .getAppId(),
                        "company_id" to AccessKeyProvider.getInstance()
                            .getCompanyId(),
                        "package_name" to AccessKeyProvider.getInstance()
                            .getPackageName(),
                        "pid" to AppInfo.getInstance().getPid()
                    )
                })
                .build()
        )
    }

    /**
     * 登录状态变化时重新触发一次拉取
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        ConfigCenter.getInstance().refresh()
    }
}

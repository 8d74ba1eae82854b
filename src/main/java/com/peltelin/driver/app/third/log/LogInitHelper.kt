/*
 * Initializes the shared Logger, reusing a config already held by LogConfigManager for the app, or
 * else building one. A built config carries the access key, user id, phone as crash tag, and a
 * crash handler that formats logs through SystemUtil2.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LogConfigManager
import com.didi.sdk.business.api.Logger
import com.peltelin.driver.util.SystemUtil2

object LogInitHelper {

    /**
     * 初始化 Logger
     */
    @JvmStatic
    fun init(app: Application) {

        val logConfig = LogConfigManager.getInstance().getLogConfig(app)
        // The early return means the builder below runs only when no stored config exists.
        if (logConfig != null) {
            Logger.getInstance().init(logConfig)
            return
        }

        val builder: LogConfig.Builder = LogConfig.Builder()
        // A null uid or phone becomes an empty string.
        Logger.getInstance().init(
            builder
                .setApplication(app)
                .setAccessKey(AccessKeyProvider.getInstance().getAccessKey())
                .setBaseUrl("https://crash-report.example/")
                .setUserId(AppInfo.getInstance().getUid() ?: "")
                .setCrashTag(AppInfo.getInstance().getPhone() ?: "")
                .setCrashHandler { SystemUtil2.buildCrashLog(app, it) }
                .build()
        )
    }

}

package com.didi.sdk.foundation.push

import com.peltelin.driver.app.AppConfig

/**
 * What the push ticket request names: the sign-in server (the app's host), the app's id and the
 * signed-in driver's ticket.
 */
object RecordResult2 {
    @JvmStatic
    fun getBaseUrl(): String = AppConfig.getHost()

    @JvmStatic
    fun getAppId(): String = AppConfig.getAppId()

    @JvmStatic
    fun getTicket(): String = PushLogger.getToken()
}

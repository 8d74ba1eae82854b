package com.didi.sdk.foundation.tools

import android.app.Notification
import com.peltelin.driver.ui.NotificationHelper as AppNotificationHelper

/**
 * The kits' notifications, built by the app's notification helper on its channel: ongoing ones
 * that open the app (the only kind the kits build: they pass autoCancel false).
 */
object NotificationHelper {
    private val helper: AppNotificationHelper by lazy { AppNotificationHelper().apply { initChannel() } }

    @JvmStatic
    fun buildNotification(content: String, autoCancel: Boolean): Notification = helper.getNotification(content)

    @JvmStatic
    fun buildNotification(contentRes: Int, autoCancel: Boolean): Notification = helper.getNotification(contentRes)

    @JvmStatic
    fun cancel(id: Int) = helper.cancelNotification(id)
}

package com.didi.sdk.foundation.tools

import androidx.core.app.NotificationManagerCompat

/** Whether the driver lets the app show notifications (pushes outside the app reach them). */
object PushTools {

    @JvmStatic
    fun isPushEnabled(): Boolean = NotificationManagerCompat.from(SpiDepsApi.getAppContext()).areNotificationsEnabled()
}

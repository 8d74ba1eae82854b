package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/**
 * Makes the notification that the push link's service shows for each state of the link; null
 * shows none.
 */
interface PushNotificationProvider {
    fun createForPushConnecting(): Notification?

    fun createForPushConnected(): Notification?

    fun createForPushDisconnected(): Notification?
}

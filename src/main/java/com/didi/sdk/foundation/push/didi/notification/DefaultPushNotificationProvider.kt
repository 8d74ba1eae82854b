/*
 * Builds the foreground notification for each push link state: connecting, connected and
 * disconnected. Each builder asks for a config provider, which is found through the service
 * loader's PushServiceProvider and its push config callback. If that provider supplies a non-empty
 * title, the title is used. Otherwise a bundled string resource is used. The same false flag is
 * passed to NotificationHelper on both paths.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.business.api.push.PushServiceProvider
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didi.sdk.tools.utils.StringUtils
import com.didichuxing.foundation.spi.ServiceLoader

open class DefaultPushNotificationProvider : PushNotificationProvider {
    override fun createForPushConnecting(): Notification? {
        val provider = getNotificationConfigProvider()
        val message = provider?.getPushConnectingTitle()
        // A null provider gives a null message, and that takes the resource branch just like an
        // empty title does.
        if (!StringUtils.isEmpty(message)) {
            // The getter is called a second time here, and the !! assumes it again returns the
            // non-empty title checked above.
            return NotificationHelper.buildNotification(provider?.getPushConnectingTitle()!!, false)
        } else {
            return NotificationHelper.buildNotification(R.string.push_notification_connecting_content, false)
        }
    }

    override fun createForPushConnected(): Notification? {
        val provider = getNotificationConfigProvider()
        val message = provider?.getPushConnectedTitle()
        if (!StringUtils.isEmpty(message)) {
            // Same rule as connecting: a custom title wins, and null or empty falls back to the
            // connected resource.
            return NotificationHelper.buildNotification(provider?.getPushConnectedTitle()!!, false)
        } else {
            return NotificationHelper.buildNotification(R.string.push_notification_connected_content, false)
        }
    }

    override fun createForPushDisconnected(): Notification? {
        val provider = getNotificationConfigProvider()
        val message = provider?.getPushDisconnectedTitle()
        if (!StringUtils.isEmpty(message)) {
            // Disconnected falls back to the offline resource string.
            return NotificationHelper.buildNotification(provider?.getPushDisconnectedTitle()!!, false)
        } else {
            return NotificationHelper.buildNotification(R.string.push_notification_offline_content, false)
        }
    }

    /**
     * Returns null when the push config, its callback, or the provider is missing, and
     * callers then use the bundled defaults.
     */
    private fun getNotificationConfigProvider(): PushConfig.NotificationConfigProvider? {
        // A missing service from get() or a null pushConfig both end in null through the safe
        // call.
        val pushConfig = ServiceLoader.load(PushServiceProvider::class.java).get()?.pushConfig
        if (pushConfig != null) {
            val callback = pushConfig.callback
            if (callback != null) {
                return callback.getNotificationConfigProvider()
            }
        }
        return null
    }
}

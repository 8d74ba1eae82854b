/*
 * Shows the push service's foreground notification for the current link state and announces that
 * state with a local broadcast. The caller passes an integer state, but each private show method
 * first re-reads DiPushCenter.isConnected() and hands off to the matching method. As a result, the
 * live connection decides what is shown. All three states post under the single notificationId, so
 * each startForeground call replaces the previous state's notification. A config switch decides
 * whether the old foreground notification is removed first. Notification texts come from a
 * registered PushNotificationProvider or from DefaultPushNotificationProvider.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Service
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.DiPushCenter as DidiPushConnection
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didichuxing.foundation.service.ServiceManager

class PushConnStateNotification {
    // Uses the registered provider if there is one, otherwise the default texts
    private val _provider: PushNotificationProvider by lazy {
        (ServiceManager.getService(PushNotificationProvider::class.java).get() as PushNotificationProvider?) ?: DefaultPushNotificationProvider()
    }

    /**
     * -1 maps to disconnected and 1 maps to connected. 0 and every other value, for example 2, map
     * to connecting.
     */
    public fun show(state: Int, pushConnService: Service) {
        if (state == -1) {
            showDisconnectedNotification(pushConnService)
        } else if (state == 0) {
            showConnectingNotification(pushConnService)
        } else if (state != 1) {
            showConnectingNotification(pushConnService)
        } else {
            showConnectedNotification(pushConnService)
        }
    }

    private fun showConnectedNotification(pushConnService: Service) {
        // The argument is not trusted here: without a live connection, the connecting notification
        // is shown instead.
        if (!DidiPushConnection.isConnected()) {
            showConnectingNotification(pushConnService)
            return
        }
        val connectedNotification = this._provider.createForPushConnected()
        if (connectedNotification != null) {
            try {
                if (!allowPushNotificationProcessPerf()) {
                    PushLogger.info(TAG, "showConnectedNotification: stopForeground")
                    // With the switch off, the current notification is dropped before the new one
                    // is posted. With it on, startForeground with the same id replaces the
                    // notification in place.
                    pushConnService.stopForeground(true)
                }
                PushLogger.info(TAG, "showConnectedNotification: startForeground")
                pushConnService.startForeground(notificationId, connectedNotification)
            } catch (e: Exception) {
                EventTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLogger.error(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }
        // The online broadcast is sent even when the provider returned null or posting failed.
        sendPushConnectedBroadcast()
    }

    private fun showDisconnectedNotification(pushConnService: Service) {
        // A live connection overrides a disconnected state and shows the connected notification.
        if (DidiPushConnection.isConnected()) {
            showConnectedNotification(pushConnService)
            return
        }
        val disconnectedNotification = this._provider.createForPushDisconnected()
        if (disconnectedNotification != null) {
            try {
                if (!allowPushNotificationProcessPerf()) {
                    PushLogger.info(TAG, "showDisconnectedNotification: stopForeground")
                    pushConnService.stopForeground(true)
                }
                PushLogger.info(TAG, "showDisconnectedNotification: startForeground")
                pushConnService.startForeground(notificationId, disconnectedNotification)
            } catch (e: Exception) {
                EventTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLogger.error(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }
        sendPushDisconnectedBroadcast()
    }

    private fun showConnectingNotification(pushConnService: Service) {
        if (DidiPushConnection.isConnected()) {
            showConnectedNotification(pushConnService)
            return
        }
        val pushConnectingNotify = this._provider.createForPushConnecting()
        if (pushConnectingNotify != null) {
            try {
                if (!allowPushNotificationProcessPerf()) {
                    PushLogger.info(TAG, "showConnectingNotification: stopForeground")
                    pushConnService.stopForeground(true)
                }
                PushLogger.info(TAG, "showConnectingNotification: startForeground")
                pushConnService.startForeground(notificationId, pushConnectingNotify)
            } catch (e: Exception) {
                EventTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLogger.error(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }
        // Connecting is reported as offline, since the link is not yet up.
        sendPushDisconnectedBroadcast()
    }

    private fun allowPushNotificationProcessPerf(): Boolean {
        // The switch is read on every call and is off when the key has no value.
        val availableSwitch = ConfigCenter.getInstance().getBoolean("hhdriver_push_notification_process_perf", false)
        return availableSwitch.isOn()
    }

    private fun sendPushConnectedBroadcast() {
        BroadcastUtil.sendLocalBroadcast("action_link_state_online")
    }

    private fun sendPushDisconnectedBroadcast() {
        BroadcastUtil.sendLocalBroadcast("action_link_state_offline")
    }

    companion object {
        private const val TAG = "PushNotification -> "

        @JvmStatic
        val notificationId: Int = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        public fun cancelAll() {
            // Cancelling this one id removes whichever state notification is currently posted.
            NotificationHelper.cancel(notificationId)
        }
    }
}

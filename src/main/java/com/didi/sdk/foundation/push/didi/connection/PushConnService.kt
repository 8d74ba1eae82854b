package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.io.IOException
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.util.IdleWorker
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.foundation.push.didi.util.PushIdleActionApollo
import com.didi.sdk.push.PushClient
import com.didi.sdk.tpush.MessageListener
import com.didi.sdk.tpush.config.PushOptions
import com.didi.sdk.tpush.contrl.PushController

/**
 * Keeps the push link's process running while the link is wanted. The link itself is the push
 * controller's: each message that it receives goes to the push client, which hands it to the
 * receivers of its type. While it runs it shows the link's state as its foreground notification.
 */
class PushConnService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        state = intent?.getIntExtra(EXTRA_STATE, STATE_CONNECTING) ?: STATE_CONNECTING
        PushLogger.info(TAG, "state: $state")
        notification.show(state, this)
        return START_NOT_STICKY
    }

    companion object : MessageListener {
        private const val TAG = "PushConnService -> "
        private const val EXTRA_STATE = "push_conn_state"
        private val notification = PushConnStateNotification()
        const val STATE_DISCONNECTED = -1
        const val STATE_CONNECTING = 0
        const val STATE_CONNECTED = 1

        @Volatile
        var isOffline = false
            private set

        /** The state the service was last asked to show. */
        @Volatile
        var state = STATE_DISCONNECTED
            private set

        @JvmStatic
        fun startPush(isOffline: Boolean) {
            this.isOffline = isOffline
            val context = PushLogger.context
            PushController.get().setMessageListener(this)
            val options = PushOptions.Builder()
                .setContext(context)
                .setPrimaryServer(PushLogger.getPushServer())
                .setToken(PushLogger.getToken())
                .setUserId(PushLogger.getUid())
                .build()
            // Where the idle-start setting allows it, the link opens once the main thread is idle
            // (or after the setting's back time at the latest).
            if (PushIdleActionApollo.allowIdleAction()) {
                IdleWorker(object : IdleWorker.Task {
                    override fun execute() = PushController.get().start(options)
                }, PushIdleActionApollo.getBackTimeMs().toLong()).start()
            } else {
                PushController.get().start(options)
            }
            showConnectingNotification()
        }

        @JvmStatic
        fun stopPush() {
            PushController.get().stop()
            PushLogger.context.stopService(Intent(PushLogger.context, PushConnService::class.java))
            state = STATE_DISCONNECTED
        }

        @JvmStatic
        fun showConnectedNotification() = show(STATE_CONNECTED)

        @JvmStatic
        fun showConnectingNotification() = show(STATE_CONNECTING)

        @JvmStatic
        fun clearAllNotification() {
            state = STATE_DISCONNECTED
            PushConnStateNotification.cancelAll()
        }

        private fun show(state: Int) {
            val context = PushLogger.context
            context.startService(Intent(context, PushConnService::class.java).putExtra(EXTRA_STATE, state))
        }

        /** A frame of the link: its 8-byte message id, then the payload. */
        override fun onReceive(len: Int, cmdId: Int, msgData: ByteArray) {
            if (msgData.size < 8) {
                PushLogger.warn(TAG, "short message of type $cmdId dropped")
                return
            }
            try {
                PushClient.getClient().onMessage(cmdId, msgData.copyOfRange(0, 8), msgData.copyOfRange(8, msgData.size))
            } catch (e: IOException) {
                onReceive(cmdId, "undecodable: ${e.message}")
            }
        }

        override fun onReceive(cmdId: Int, reason: String) {
            PushLogger.warn(TAG, "message of type $cmdId failed: $reason")
        }
    }
}

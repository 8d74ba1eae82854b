package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.PushController

/**
 * Hears the push link's connection answers: once connected, the push-start listeners are told and
 * the link-online broadcast goes out; when it fails or ends, the link-offline broadcast.
 */
class PushConnStateListener(context: Context) : IConnectionRspListener {

    /** The answer to a request made after the link was refused. */
    interface Callback {
        fun onSuccess()

        fun onError(code: Int)
    }

    override fun onConnection(retCode: Int) {
        PushLogger.info(TAG, "connection answer: $retCode")
        if (retCode == PushController.RET_OK) {
            DiPushCenter.notifyOnStartDiPush(PushConnService.isOffline)
            BroadcastUtil.sendLocalBroadcast(ACTION_ONLINE)
        } else {
            BroadcastUtil.sendLocalBroadcast(ACTION_OFFLINE)
        }
    }

    companion object {
        private const val TAG = "PushConnStateListener -> "
        const val ACTION_ONLINE = "action_link_state_online"
        const val ACTION_OFFLINE = "action_link_state_offline"
    }
}

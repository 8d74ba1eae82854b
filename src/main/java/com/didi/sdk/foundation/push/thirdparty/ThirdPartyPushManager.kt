package com.didi.sdk.foundation.push.thirdparty

import android.content.Context
import android.content.Intent

/** The outside push channels, as the push service drives them: all through [ThirdPartyPushCenter]. */
object ThirdPartyPushManager {

    val isConnected: Boolean get() = ThirdPartyPushCenter.isConnected()

    fun init(context: Context) = ThirdPartyPushCenter.init(context)

    fun startPush() = ThirdPartyPushCenter.start()

    fun stopPush() = ThirdPartyPushCenter.stop()

    /** The outside channels' notifications are the message center's; it shows none of its own here. */
    fun clearAllNotification() {
    }

    fun handleJump(intent: Intent) {
        ThirdPartyPushCenter.handlePageJump(intent)
    }

    fun handleJump(msgJsonStr: String) {
        ThirdPartyPushCenter.handlePageJump(msgJsonStr)
    }
}

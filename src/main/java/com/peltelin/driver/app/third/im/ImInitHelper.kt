package com.peltelin.driver.app.third.im

import android.content.Context
import com.didi.beatles.im.access.notify.NotificationUtils
import com.didi.sdk.business.api.Logger

/**
 * The IM kit's start from the main page. The kit itself is not in the build (its stand-ins answer
 * for it: the unread badge, the floating button, the notify check), so the start only notes whether
 * its messages may notify.
 */
class ImInitHelper private constructor() {

    fun init(context: Context) {
        Logger.getInstance().info(TAG, "im init, notify " + NotificationUtils.isAppNotificationEnabled(context))
    }

    companion object {
        private const val TAG = "ImInitHelper"

        @JvmField
        val instance = ImInitHelper()
    }
}

/*
 * Supplies the LocalBroadcastManager for BroadcastUtil's application context, fetched through
 * getInstance on every call.
 */
package com.didi.sdk.foundation.tools

import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal object BroadcastManagerProvider : () -> LocalBroadcastManager {
    override fun invoke(): LocalBroadcastManager = LocalBroadcastManager.getInstance(
            BroadcastUtil.appContext)
}

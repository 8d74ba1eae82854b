/*
 * Acts as a `() -> MutableSet` factory for online-state listeners. The object can be passed
 * wherever such a function is expected, and it returns a brand-new empty set on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineListenerSetFactory : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {

    /**
     * Wrapping ConcurrentHashMap with newSetFromMap gives set semantics without locking the whole
     * collection. Membership follows the listener's equals and hashCode.
     */
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> =
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>())
}

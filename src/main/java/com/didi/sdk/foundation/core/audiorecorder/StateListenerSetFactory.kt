/*
 * Returns a new, empty, thread-safe set for recording-state listeners every time it is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object StateListenerSetFactory : () -> MutableSet<AudioRecordStateListener> {

    /**
     * The set's iterators are weakly consistent: a notification loop may or may not see listeners
     * that are added while it is running.
     */
    override fun invoke(): MutableSet<AudioRecordStateListener> =
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
}

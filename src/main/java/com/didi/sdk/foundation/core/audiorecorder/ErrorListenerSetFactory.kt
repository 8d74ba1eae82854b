/*
 * Builds a fresh, thread-safe set for holding error listeners on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ErrorListenerSetFactory : () -> MutableSet<AudioRecordErrorListener> {

    /**
     * Each call returns a separate set, so callers never share one by accident. Adding the same
     * listener twice keeps a single entry.
     */
    override fun invoke(): MutableSet<AudioRecordErrorListener> =
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
}

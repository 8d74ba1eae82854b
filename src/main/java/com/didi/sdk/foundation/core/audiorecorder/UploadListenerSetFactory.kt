/*
 * Acts as a factory function that returns a fresh, empty, concurrent set of upload listeners on
 * every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object UploadListenerSetFactory : () -> MutableSet<AudioRecordUploadListener> {

    /**
     * Iterating this set while another thread adds or removes an upload listener never throws
     * ConcurrentModificationException.
     */
    override fun invoke(): MutableSet<AudioRecordUploadListener> =
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
}

/*
 * Supplies a new, empty, concurrent set of duration listeners each time this object is called as a
 * no-argument function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object DurationListenerSetFactory : () -> MutableSet<AudioRecordDurationListener> {

    /**
     * The set is backed by ConcurrentHashMap keys, so it rejects null, stores each equal listener
     * once, and lets threads add and remove listeners while another thread iterates.
     */
    override fun invoke(): MutableSet<AudioRecordDurationListener> =
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
}

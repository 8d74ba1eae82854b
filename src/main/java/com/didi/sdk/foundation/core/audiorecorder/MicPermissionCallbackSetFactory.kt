/*
 * Creates empty, concurrent sets of microphone-permission callbacks whenever this object is
 * invoked as a function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionCallbackSetFactory : () -> MutableSet<MicPermissionCheckCallback> {

    /**
     * Adding null throws NullPointerException, because ConcurrentHashMap does not accept null
     * keys. A callback that is registered twice is kept only once.
     */
    override fun invoke(): MutableSet<MicPermissionCheckCallback> =
        Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
}

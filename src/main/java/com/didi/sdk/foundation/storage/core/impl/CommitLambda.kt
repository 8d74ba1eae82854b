/*
 * Commits a prepared preferences editor synchronously when invoked, then reports the boolean
 * outcome to an optional listener.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.SharedPreferences
import com.didi.sdk.business.api.StorageApi
import com.didi.sdk.tools.utils.Schedulers

internal class CommitLambda(private val editor: SharedPreferences.Editor,
                            private val callback: StorageApi.Callback.Listener?) : () -> Unit {
    override fun invoke() {
        val result = editor.commit()
        // With no listener the result is dropped; otherwise the listener is called from a separate
        // task submitted to the disk-IO scheduler, not inline.
        callback?.let { Schedulers.submitOnDiskIO(CommitCallbackLambda(it, result)) }
    }
}

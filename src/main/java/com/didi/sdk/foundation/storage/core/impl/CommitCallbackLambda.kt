/*
 * Wraps a commit outcome with its listener, so delivering the result later is just calling this
 * no-argument function.
 */
package com.didi.sdk.foundation.storage.core.impl

import com.didi.sdk.business.api.StorageApi

internal class CommitCallbackLambda(private val listener: StorageApi.Callback.Listener,
                                    private val result: Boolean) : () -> Unit {
    override fun invoke() {
        listener.onResult(result)
    }
}

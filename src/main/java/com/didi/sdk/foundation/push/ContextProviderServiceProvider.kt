/*
 * Acts as a () -> ContextProviderService function whose every invoke returns
 * ContextProviderService.getInstance(), so callers can take it as a plain function.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ContextProviderService

internal object ContextProviderServiceProvider : () -> ContextProviderService {
    override fun invoke(): ContextProviderService {
        return ContextProviderService.getInstance()
    }
}

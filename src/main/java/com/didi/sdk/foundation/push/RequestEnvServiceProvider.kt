/*
 * Acts as a () -> RequestEnvService function whose every invoke returns
 * RequestEnvService.getInstance(), with no caching here.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.RequestEnvService

internal object RequestEnvServiceProvider : () -> RequestEnvService {
    override fun invoke(): RequestEnvService {
        return RequestEnvService.getInstance()
    }
}

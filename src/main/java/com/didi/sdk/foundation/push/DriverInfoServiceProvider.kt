/*
 * Acts as a () -> DriverInfoService function whose every invoke returns
 * DriverInfoService.getInstance(), with no caching here.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.DriverInfoService

internal object DriverInfoServiceProvider : () -> DriverInfoService {
    override fun invoke(): DriverInfoService {
        return DriverInfoService.getInstance()
    }
}

/*
 * Acts as a () -> LocationService function whose every invoke returns
 * LocationService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.LocationService

internal object LocationServiceProvider : () -> LocationService {
    override fun invoke(): LocationService {
        return LocationService.getInstance()
    }
}

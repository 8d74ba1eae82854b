/*
 * Acts as a () -> ConfigService function whose every invoke returns ConfigService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigService

internal object ConfigServiceProvider2 : () -> ConfigService {
    override fun invoke(): ConfigService {
        return ConfigService.getInstance()
    }
}

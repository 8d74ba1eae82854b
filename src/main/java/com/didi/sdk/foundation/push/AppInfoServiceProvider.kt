/*
 * Acts as a () -> AppInfoService function whose every invoke returns AppInfoService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfoService

internal object AppInfoServiceProvider : () -> AppInfoService {
    override fun invoke(): AppInfoService {
        return AppInfoService.getInstance()
    }
}

/*
 * Acts as a () -> AppStateService function whose every invoke returns
 * AppStateService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppStateService

internal object AppStateServiceProvider : () -> AppStateService {
    override fun invoke(): AppStateService {
        return AppStateService.getInstance()
    }
}

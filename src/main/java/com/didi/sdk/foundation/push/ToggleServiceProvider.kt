/*
 * Acts as a () -> ToggleService function whose every invoke returns ToggleService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ToggleService

internal object ToggleServiceProvider : () -> ToggleService {
    override fun invoke(): ToggleService = ToggleService.getInstance()
}

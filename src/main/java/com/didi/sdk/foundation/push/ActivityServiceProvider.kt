/*
 * Acts as a () -> ActivityService function whose every invoke returns
 * ActivityService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ActivityService

internal object ActivityServiceProvider : () -> ActivityService {
    override fun invoke(): ActivityService = ActivityService.getInstance()
}

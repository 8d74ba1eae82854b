/*
 * Acts as a () -> PageJumpService function whose every invoke returns
 * PageJumpService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.PageJumpService

internal object PageJumpServiceProvider : () -> PageJumpService {
    override fun invoke(): PageJumpService {
        return PageJumpService.getInstance()
    }
}

/*
 * Acts as a () -> WebService function whose every invoke returns WebService.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.WebService

internal object WebServiceProvider : () -> WebService {
    override fun invoke(): WebService = WebService.getInstance()
}

/*
 * Sends the dOnboarding api with a fixed remark value to the configured host through NetClient and
 * returns its result.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Set sfc onboarding.
 *
 */
fun setSfcOnboardingCoroutine(callback: NetRequestCallback<BaseNetResponse>): Any? {
    // Sets no thread type, so the callback thread is whatever the builder and NetClient default
    // to.
    val request = NetRequest.Builder()
        .setApi("dOnboarding")
        .setHost(HostConfig.getInstance().getHost())
        .addParam("remark", "ralterix_sfc_onboarding")
        .build()
    // This is not a suspend function, so it sends from the calling thread.
    return NetClient.getInstance()
        .send(request, callback)
}

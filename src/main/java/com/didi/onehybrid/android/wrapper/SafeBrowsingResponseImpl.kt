/*
 * Adapts the platform Safe Browsing response to ISafeBrowsingResponse, passing each choice and its
 * boolean flag straight to the wrapped response.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.SafeBrowsingResponse
import com.didi.onehybrid.api.wrapper.ISafeBrowsingResponse

class SafeBrowsingResponseImpl(val origin: SafeBrowsingResponse?) : ISafeBrowsingResponse {

    /**
     * With a null response, this and the two actions below do nothing.
     */
    override fun showInterstitial(value: Boolean) {
        origin?.showInterstitial(value)
    }

    override fun proceed(value: Boolean) {
        origin?.proceed(value)
    }

    override fun backToSafety(value: Boolean) {
        origin?.backToSafety(value)
    }
    
    override fun getOriginEntity(): Any? {
        return origin
    }
}

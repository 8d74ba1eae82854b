/*
 * Adapts the platform WebView permission request to the IPermissionRequest interface by forwarding
 * each call to the wrapped request.
 */
package com.didi.onehybrid.android.wrapper

import android.net.Uri
import android.webkit.PermissionRequest

import com.didi.onehybrid.api.wrapper.IPermissionRequest

/**
 * Null origin makes grant and deny no-ops and the getters return null.
 */
class PermissionRequestImpl(val origin: PermissionRequest?):IPermissionRequest {
    override fun getOrigin(): Uri? {
        return origin?.origin
    }

    override fun getResources(): Array<String?>? {
        return origin?.resources
    }

    /**
     * The resources array is passed to the platform grant as given, without checking it against
     * getResources.
     */
    override fun grant(resources: Array<String?>?) {
        origin?.grant(resources)
    }

    override fun deny() {
        origin?.deny()
    }

    /**
     * Returns the wrapped platform request, which may be null, for callers that need the
     * underlying object.
     */
    override fun getOriginEntity(): Any? {
        return origin
    }
}

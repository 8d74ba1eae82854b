/*
 * Adapts an optional Android geolocation permission callback to IGeolocationPermissionsCallback;
 * invoke forwards the origin and the allow and retain flags, and does nothing when no callback is
 * wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.GeolocationPermissions

import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback

class GeolocationPermissionsCallbackImpl(val origin: GeolocationPermissions.Callback?):IGeolocationPermissionsCallback {
    override fun invoke(requestOrigin: String?, allow: Boolean, retain: Boolean) {
        origin?.invoke(requestOrigin, allow, retain)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}

/*
 * Service interface that starts navigation from a context toward a latitude, longitude and POI
 * string.
 */
package com.didi.nav.driving.sdk.hundredthirtysixfpxze;

import android.content.Context;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

@ServiceInterface
public interface NaviLauncher {
    public void launch(Context fromCxt, double lat, double lng, String poi);
}

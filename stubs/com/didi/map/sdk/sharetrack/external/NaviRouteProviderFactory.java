// Stand-in for the share-track kit's route provider factory. The navigation engine that plans the
// route is not rebuilt: the route's length is taken as the great-circle distance between its ends,
// told on the main thread as the engine tells it.
package com.didi.map.sdk.sharetrack.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.common.map.model.LatLng;

public final class NaviRouteProviderFactory {
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private NaviRouteProviderFactory() {
    }

    public static INaviRouteProvider create(Context context) {
        return (option, callback) -> {
            int distance = (int) Math.round(distance(option.origin, option.destination));
            new Handler(Looper.getMainLooper()).post(() -> callback.onRouteDistance(distance));
        };
    }

    private static double distance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.outer.model.LatLng;

/**
 * Whether a carpool trip's navigation to its end is held back, by the end's POI: the remote toggles of
 * TripCheckUtils (`hawaii_driver_trip_schedule_block` for the navigation, `hawaii_driver_trip_car_move_block`
 * for the backup navigation) list the POI ids (param "pois") they hold back.
 */
public final class NaviInterceptUtils {
    private NaviInterceptUtils() {
    }

    public static boolean interceptNavi(Context context, String poiId, LatLng end, boolean showTip) {
        return TripCheckUtils.tell(context,
                RouteCheckUtils.isListedIn(TripCheckUtils.SCHEDULE_TOGGLE, "pois", poiId), showTip);
    }

    public static boolean interceptBackupNavi(Context context, String poiId, LatLng end, boolean showTip) {
        return TripCheckUtils.tell(context,
                RouteCheckUtils.isListedIn(TripCheckUtils.CAR_MOVE_TOGGLE, "pois", poiId), showTip);
    }
}

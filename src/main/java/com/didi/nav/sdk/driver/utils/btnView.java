package com.didi.nav.sdk.driver.utils;

import android.content.Context;

/**
 * The prospect business trip's checks of its order's route (ProspectTripBusinessPresenter names them so): whether
 * the route's navigation is held back by TripCheckUtils' switches (`hawaii_driver_trip_schedule_block`: blocked,
 * `hawaii_driver_trip_car_move_block`: the car is near and is not to be moved), by the route ids they list in
 * "routes"; the route's tag is not listed.
 */
public final class btnView {
    private btnView() {
    }

    public static boolean isBlocked(Context context, String routeId, String routeTag, boolean showTip) {
        return TripCheckUtils.tell(context,
                RouteCheckUtils.isListedIn(TripCheckUtils.SCHEDULE_TOGGLE, "routes", routeId), showTip);
    }

    public static boolean isNearby(Context context, String routeId, String routeTag, boolean showTip) {
        return TripCheckUtils.tell(context,
                RouteCheckUtils.isListedIn(TripCheckUtils.CAR_MOVE_TOGGLE, "routes", routeId), showTip);
    }
}

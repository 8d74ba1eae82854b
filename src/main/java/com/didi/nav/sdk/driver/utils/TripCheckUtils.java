package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.ToastUtils;

/**
 * Whether a carpool trip's navigation is held back: the remote toggles `hawaii_driver_trip_schedule_block`
 * (the travel's schedule does not allow it yet) and `hawaii_driver_trip_car_move_block` (the car is not
 * to be moved for it) list the travel ids (param "travels") and order ids (param "orders") they hold
 * back; a held-back trip may be told to the driver.
 */
public final class TripCheckUtils {
    static final String SCHEDULE_TOGGLE = "hawaii_driver_trip_schedule_block";
    static final String CAR_MOVE_TOGGLE = "hawaii_driver_trip_car_move_block";

    private TripCheckUtils() {
    }

    public static boolean checkScheduleBlock(Context context, String travelId, String orderId, boolean showTip) {
        return check(SCHEDULE_TOGGLE, context, travelId, orderId, showTip);
    }

    public static boolean checkCarMoveBlock(Context context, String travelId, String orderId, boolean showTip) {
        return check(CAR_MOVE_TOGGLE, context, travelId, orderId, showTip);
    }

    private static boolean check(String toggleName, Context context, String travelId, String orderId, boolean showTip) {
        return tell(context, RouteCheckUtils.isListedIn(toggleName, "travels", travelId)
                || RouteCheckUtils.isListedIn(toggleName, "orders", orderId), showTip);
    }

    /** The trip held back (blocked) is told to the driver where asked (showTip). */
    static boolean tell(Context context, boolean blocked, boolean showTip) {
        if (blocked && showTip && context != null) {
            ToastUtils.show(context, R.string.nav_trip_blocked_tip);
        }
        return blocked;
    }
}

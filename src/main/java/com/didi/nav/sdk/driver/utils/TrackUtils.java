package com.didi.nav.sdk.driver.utils;

import android.content.Context;

/**
 * A pick-up trip's reports (through the kit's tracker): the order's phase ("pick") set once the trip starts
 * and reported with the car's status, the fall back to the app's own navigation, the daily data's
 * collection, the voice shown, and whether the full navigation showed in the trip's first seconds.
 */
public final class TrackUtils {
    private static String orderId;
    private static String phase;

    private TrackUtils() {
    }

    public static synchronized void init(Context context, String orderId) {
        TrackUtils.orderId = orderId;
    }

    public static synchronized void trackPhase(String orderId, String phase) {
        TrackUtils.phase = phase;
        com.didi.nav.sdk.common.utils.TrackUtils.newEvent("nav_trip_phase").add("order_id", orderId)
                .add("phase", phase).report();
    }

    /** The car's status changed: reported with the order and its phase. */
    public static synchronized void trackCarStatus() {
        com.didi.nav.sdk.common.utils.TrackUtils.newEvent("nav_car_status").add("order_id", orderId)
                .add("phase", phase).report();
    }

    /** The phase is forgotten. */
    public static synchronized void clear() {
        phase = null;
    }

    /** The order is forgotten (once its trip ended). */
    public static synchronized void release(String orderId) {
        if (orderId != null && orderId.equals(TrackUtils.orderId)) {
            TrackUtils.orderId = null;
        }
    }

    public static void trackForceDidi(String orderId, String navPath) {
        com.didi.nav.sdk.common.utils.TrackUtils.newEvent("nav_force_didi").add("order_id", orderId)
                .add("nav_path", navPath).report();
    }

    public static void trackDailyCollect(Context context, String orderId, String type) {
        com.didi.nav.sdk.common.utils.TrackUtils.newEvent("nav_daily_collect").add("order_id", orderId)
                .add("type", type).report();
    }

    public static void trackVoiceShow(String orderId, String routeId, String text, String page) {
        com.didi.nav.sdk.common.utils.TrackUtils.newEvent("nav_voice_show").add("order_id", orderId)
                .add("route_id", routeId).add("text", text).add("page", page).report();
    }

    public static void trackFullNavShown(String page, String shown, String orderId) {
        com.didi.nav.sdk.common.utils.TrackUtils.newEvent("nav_full_nav_shown").add("page", page)
                .add("shown", shown).add("order_id", orderId).report();
    }
}

package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didichuxing.map.maprouter.sdk.base.CarpoolTripInfo;

/** What a carpool trip's page reads of its trip: its passengers' polling and layer, and the driver's navigation app. */
public final class TripInfoUtils {
    private static Context appContext;

    private TripInfoUtils() {
    }

    /** The app's context the driver's settings are read with (the trip presenter's, on its start). */
    public static void bind(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** How often (seconds) the page asks where the trip's passengers are. */
    public static int getStartPoint(CarpoolTripInfo info) {
        return info == null ? 0 : info.getPassengerInterval();
    }

    /** Whether the page shows the trip's passengers at all. */
    public static boolean getHostPoint(CarpoolTripInfo info) {
        return info != null && info.isShowPassengers();
    }

    /** The layer the trip's passenger markers are drawn on. */
    public static int getPassengerInfo(CarpoolTripInfo info) {
        return DriverRouteUtils.getRouteSegments(null);
    }

    /** Whether the driver navigates with another navigation app (not the app's own). */
    public static boolean isExternalNav() {
        return appContext != null && !TextUtils.equals("local", XOrderManager.getInstance().getNaviSource(appContext));
    }
}

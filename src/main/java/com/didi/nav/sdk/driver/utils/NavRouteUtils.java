package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TrackUtils;

/** Hands an order's navigation to another navigation app. */
public final class NavRouteUtils {
    private static final String TAG = "NavRouteUtils";

    private NavRouteUtils() {
    }

    /** Whether the path names Baidu's navigation app. */
    public static boolean isBaidu(String packageName) {
        return "com.baidu.BaiduMap".equals(packageName);
    }

    /** Whether the path names Amap's navigation app. */
    public static boolean isAmap(String packageName) {
        return "com.autonavi.minimap".equals(packageName);
    }

    /**
     * Opens the navigation app of the package to the point (a geo intent with the name as its label);
     * tracked as "map_third_nav_open" with the app, the order and whether it was opened by itself (auto).
     */
    public static void openThirdNav(Context context, String packageName, LatLng point, String name,
                                    boolean auto, String orderId) {
        if (context == null || point == null) {
            return;
        }
        String label = name == null ? "" : Uri.encode(name);
        Uri uri = Uri.parse("geo:" + point.latitude + "," + point.longitude + "?q=" + point.latitude + ","
                + point.longitude + "(" + label + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (packageName != null && !packageName.isEmpty() && !"local".equals(packageName)) {
            intent.setPackage(packageName);
        }
        TrackUtils.newEvent("map_third_nav_open").add("app", packageName).add("order_id", orderId)
                .add("auto", auto ? 1 : 0).report();
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            NavLog.i(TAG, "openThirdNav, no app for " + packageName);
        }
    }
}

package com.didi.nav.sdk.common.utils;

import com.didi.navi.outer.navigation.NavRoute;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.Locale;

/** The navigation kit's map helpers: unit conversion, distances, positions. */
public final class MapUtils {
    private static final double EARTH_RADIUS_METERS = 6378137.0;
    private static int topHeight;

    private MapUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The map's width: the screen's, in pixels (0 without a context). */
    public static int getMapWidth(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().widthPixels : 0;
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The bottom offset, in pixels, that leaves room for a marker turned by the given dp. */
    public static int getAngleOffset(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void setTopHeight(int height) {
        topHeight = height;
    }

    /** Great-circle distance in meters between two points given as longitude, latitude pairs. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS_METERS;
    }

    /** Meters below a kilometer, else kilometers with one decimal. */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return Math.max(meters, 0) + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    /** Seconds to whole minutes, rounded up, at least one for any time left. */
    public static int toMinutes(long seconds) {
        if (seconds <= 0) {
            return 0;
        }
        return (int) ((seconds + 59) / 60);
    }

    public static boolean isFastNavi(boolean fastNavi, boolean fastNavi2) {
        return fastNavi || fastNavi2;
    }

    /** Route style index: 1 when the whole route is shown, 2 while it loads without interrupting, else 0. */
    public static int getRouteStyle(boolean completeShow, boolean noInterruptDownload) {
        if (completeShow) {
            return 1;
        }
        return noInterruptDownload ? 2 : 0;
    }

    public static boolean isValid(LatLng latLng) {
        return isValidLatLng(latLng);
    }

    /** A point is valid when it lies on the globe and is not the 0,0 placeholder. */
    public static boolean isValidLatLng(LatLng latLng) {
        return latLng != null
                && latLng.latitude >= -90 && latLng.latitude <= 90
                && latLng.longitude >= -180 && latLng.longitude <= 180
                && !(latLng.latitude == 0 && latLng.longitude == 0);
    }

    /** Whether the map covers the point: the area of China's map data. */
    public static boolean isInMapRange(LatLng latLng) {
        return latLng != null
                && latLng.latitude >= 0.8293 && latLng.latitude <= 55.8271
                && latLng.longitude >= 72.004 && latLng.longitude <= 137.8347;
    }

    /** The fix as a map point; null without a fix. */
    public static LatLng toLatLng(DIDILocation location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng getCurrentLatLng(Context context) {
        return getLastLocation(context);
    }

    public static LatLng getCurrentLocation(Context context) {
        return getLastLocation(context);
    }

    /** The device's last known fix, from the system location service; null without one. */
    @SuppressLint("MissingPermission")
    public static LatLng getLastLocation(Context context) {
        LocationManager manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : new LatLng(best.getLatitude(), best.getLongitude());
    }

    private static volatile long lastJumpTime;

    /** Marks that the navigation page is about to leave the foreground for another page. */
    public static void prepareForJump(Context context) {
        lastJumpTime = System.currentTimeMillis();
        NavLog.log("MapUtils", "prepareForJump at " + lastJumpTime + ", " + context);
    }

    /** When the navigation page last left for another page (0 if never). */
    public static long getLastJumpTime() {
        return lastJumpTime;
    }

    private static NavRoute routeLine;

    /** The route line the full navigation shows, kept like the top height. */
    public static void setRouteLine(NavRoute route) {
        routeLine = route;
    }

    /** The navigation map's config for the context (its turn icons). */
    public static MapConfig getRouteConfig(Context context) {
        return new MapConfig(context);
    }
}

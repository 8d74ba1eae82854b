/*
 * Holds static helpers for navigation code: density-based bitmap scaling, event logging, and
 * conversion of location fixes into NavLocation objects. The scale factors are shared static state
 * that starts at 1, and each scaler returns its input unchanged while its factor is 1. As a
 * result, scaling has no effect until init runs. Logging and the conversions need no prior call.
 */
package com.didi.hawiinav.outer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.HashMap;

public class NavUtils {

    /**
     * A value of 1 doubles as the not-yet-set marker that init and the scalers check.
     */
    private static float scaleX = 1, scaleY = 1;
    public static int maxZoom = 19;
    /**
     * Fixed once when the class loads: 15 if the low-zoom setting is on, otherwise 16.
     */
    public static int defaultZoom = com.didi.hawiinav.common.utils.NavConfig.isLowZoomEnabled() ? 15 : 16;

    // Scale factors relative to 320 dpi and 480 dpi baselines
    public static void init(Context context) {
        // Example: at 640 dpi, scaleX = 320/640 = 0.5 and scaleY = 480/640 = 0.75. At 320 dpi,
        // scaleX comes out as 1, so it still reads as unset and is recomputed on the next call.
        if (scaleX == 1) {
            scaleX = 320f / context.getResources().getDisplayMetrics().densityDpi;
        }
        if (scaleY == 1) {
            scaleY = 480f / context.getResources().getDisplayMetrics().densityDpi;
        }

    }

    public static Bitmap scaleBitmapDown(Bitmap bitmap) {
        if (bitmap != null && scaleX != 1) {
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            // Height is also divided by scaleX. With scaleX 0.5, a 100×40 bitmap becomes 200×80,
            // so a factor below 1 enlarges the bitmap and one above 1 shrinks it.
            double px = srcWidth / scaleX;
            double py = srcHeight / scaleX;
            int hightWidth = (int) (px / 1.0);
            int hightHeight = (int) (py / 1.0);
            bitmap = Bitmap.createScaledBitmap(bitmap, hightWidth,
                    hightHeight, true);
        }
        return bitmap;
    }

    public static Bitmap scaleBitmapUp(Bitmap bitmap) {
        // Same scaleX division as scaleBitmapDown, but bitmaps with a zero or negative side are
        // returned untouched.
        if (bitmap != null && scaleX != 1
                && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            int hightWidth = (int)(srcWidth / scaleX);
            int hightHeight = (int)(srcHeight / scaleX);
            bitmap = Bitmap.createScaledBitmap(bitmap, hightWidth,
                    hightHeight, true);
        }
        return bitmap;
    }

    /**
     * Uses scaleY for both sides, so with scaleY 0.75 a 90×60 bitmap becomes 120×80.
     */
    public static Bitmap scaleBitmapY(Bitmap bitmap) {
        if (bitmap != null && scaleY != 1) {
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            int hightWidth = (int)(srcWidth / scaleY);
            int hightHeight = (int)(srcHeight / scaleY);
            bitmap = Bitmap.createScaledBitmap(bitmap, hightWidth,
                    hightHeight, true);
        }
        return bitmap;
    }

    public static float getScaleX() {
        return scaleX;
    }

    public static float getScaleY() {
        return scaleY;
    }

    public static void logEvent(String eventId, String mapName, String mapVersion) {
        // A null eventId falls back to a fixed id, so only a null mapName stops the call at the
        // next check.
        if (null == eventId) eventId = "HAWII_PARAMS_OP";
        if (null == eventId || null == mapName)
            return;
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (null != mapName) {
                map.put("map_name", mapName);
            }
            if (null != mapVersion) {
                map.put("map_detail", mapVersion);
            }
            map.put("platform", "Android");
            com.didi.hawiinav.common.utils.EventTracker.trackEvent(eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a new NavLocation; a null location yields one with default field values.
     */
    public static NavLocation toNaviLocation(DIDILocation location) {
        NavLocation naviLocation = new NavLocation();
        if (location != null) {
            naviLocation.longitude = location.getLongitude();
            naviLocation.latitude = location.getLatitude();
            naviLocation.accuracy = location.getAccuracy();
            naviLocation.bearing = location.getBearing();
            naviLocation.speed = location.getSpeed();
            naviLocation.time = location.getTime();
            naviLocation.provider = location.getProvider();
            naviLocation.source = location.getSource();
            naviLocation.localTime = location.getLocalTime();
            naviLocation.elapsedRealtime = location.getElapsedRealtime();
            Bundle bundle = location.getExtra();
            if (bundle != null) {
                // Missing keys fall back to -1 for bearing, bearing confidence, static status and
                // satellite count, to 0 for VDR confidence, and to an empty strategy.
                float flpBearing = bundle.getFloat("EXTRA_KEY_FLP_VDR_BEARING", -1);
                float flpBearingConfidence = bundle.getFloat("EXTRA_KEY_FLP_VDR_BEARING_CONFIDENCE", -1);
                int flpStatic = bundle.getInt("EXTRA_KEY_FLP_STATIC_STATUS", -1);
                int vdrConfidence = bundle.getInt("com.didichuxing.bigdata.dp.locsdk.DIDILocation.EXTRA_KEY_FLP_VDR_CONFIDENCE_4USE", 0);
                String strategy = bundle.getString("EXTRA_KEY_FLP_STRATEGY", "");
                int satellite_num = bundle.getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", -1);

                naviLocation.flpStrategy = strategy;
                naviLocation.satelliteNum = satellite_num;
                naviLocation.setFlpBearing(flpBearing);
                naviLocation.setFlpBearingConfidence(flpBearingConfidence);
                naviLocation.setFlpStaticStatus(flpStatic);
                naviLocation.setVdrConfidence(vdrConfidence);
            }
        }
        return naviLocation;
    }

    /**
     * Copies only latitude and longitude, and a null latLng yields a NavLocation with all
     * defaults.
     */
    public static NavLocation toNaviLocation(LatLng latLng) {
        NavLocation naviLocation = new NavLocation();
        if (latLng != null) {
            naviLocation.longitude = latLng.longitude;
            naviLocation.latitude = latLng.latitude;
        }
        return naviLocation;
    }
}

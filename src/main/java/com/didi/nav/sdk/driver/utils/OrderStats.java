package com.didi.nav.sdk.driver.utils;

import android.os.SystemClock;

import com.didi.nav.sdk.common.utils.TrackUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking of the static order's waiting page: its route requests (with how long each took), the zoom
 * button, the photo marker and whether its icon could be shown.
 */
public final class OrderStats {
    private static final Map<String, Long> routeStarts = new HashMap<>();

    private OrderStats() {
    }

    /** The photo marker was tapped while it showed the icon iconKey. */
    public static void saveMarkerIcon(String orderId, String iconKey) {
        TrackUtils.newEvent("map_wait_photo_marker_ck")
                .add("order_id", orderId)
                .add("icon", iconKey)
                .report();
    }

    /** Whether the photo marker's icon could be shown (fail 0) or not (fail 1), and what of it. */
    public static void reportTip(String orderId, String msg, int fail) {
        TrackUtils.newEvent("map_wait_photo_marker_sw")
                .add("order_id", orderId)
                .add("msg", msg)
                .add("fail", fail)
                .report();
    }

    /** The zoom button zoomed in, on the page scene, by the way action (1 a tap). */
    public static void reportZoomIn(String orderId, int scene, int action) {
        reportZoom("map_wait_zoom_in_ck", orderId, scene, action);
    }

    public static void reportZoomOut(String orderId, int scene, int action) {
        reportZoom("map_wait_zoom_out_ck", orderId, scene, action);
    }

    private static void reportZoom(String event, String orderId, int scene, int action) {
        TrackUtils.newEvent(event)
                .add("order_id", orderId)
                .add("scene", scene)
                .add("action", action)
                .report();
    }

    /** The order's route was asked. */
    public static void reportRouteStart(String orderId) {
        synchronized (routeStarts) {
            routeStarts.put(orderId, SystemClock.elapsedRealtime());
        }
        TrackUtils.newEvent("map_wait_route_req").add("order_id", orderId).report();
    }

    /** The order's route came back: with the time (ms) since it was asked, -1 when its asking was not told. */
    public static void reportRouteEnd(String orderId) {
        Long start;
        synchronized (routeStarts) {
            start = routeStarts.remove(orderId);
        }
        TrackUtils.newEvent("map_wait_route_res")
                .add("order_id", orderId)
                .add("cost", start == null ? -1 : SystemClock.elapsedRealtime() - start)
                .report();
    }
}

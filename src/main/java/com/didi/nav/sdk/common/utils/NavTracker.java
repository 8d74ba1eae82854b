package com.didi.nav.sdk.common.utils;

/**
 * The navigation page's route reports: dynamic route offers filtered out (and why), routes
 * chosen, the route events, leaving the full-route view and the navigation mode changes; and a
 * trip page's reports (its session from start to stop, each report kind started and stopped once, its
 * broadcasts, pick-up and arrival).
 */
public final class NavTracker {
    private NavTracker() {
    }

    public static void trackRouteEvent(String pageTag) {
        TrackUtils.newEvent("nav_route_event").add("page", pageTag).report();
    }

    /** An offered route not shown: 0 a dialog or nothing allows it, 1 a normal view, 2 a high-priority view, 3 a setting or report window, 4 the all-route view. */
    public static void trackDynamicRouteFiltered(int reason) {
        TrackUtils.newEvent("nav_dynamic_route_filtered").add("reason", reason).report();
    }

    public static void trackRouteChoosed(String pageTag, int naviType, int index, int bottomPadding) {
        TrackUtils.newEvent("nav_route_choosed").add("page", pageTag).add("type", naviType).add("index", index)
                .add("bottom", bottomPadding).report();
    }

    public static void trackExit(String reason) {
        TrackUtils.newEvent("nav_full_route_exit").add("reason", reason).report();
    }

    public static void trackNaviModeChange(String productId, String mode, String page, String remain) {
        TrackUtils.newEvent("nav_mode_change").add("product", productId).add("mode", mode).add("page", page)
                .add("remain", remain).report();
    }

    private static String sessionOrderId;
    private static String sessionPage;
    private static long sessionStart;
    private static final java.util.Set<String> started = new java.util.HashSet<>();
    private static String orderStage;

    /** The order's stage on its trip page ("pickup" or "trip"), reported with the session and the full navigation. */
    public static synchronized void setOrderStage(String orderId, String stage) {
        orderStage = stage;
    }

    /** The full navigation opened while the page still waited for its route (the kind of opening: type). */
    public static synchronized void trackFullNav(android.content.Context context, String orderId, String type) {
        TrackUtils.newEvent("nav_trip_full_nav").add("order_id", orderId).add("type", type)
                .add("stage", orderStage).report();
    }

    /** A trip page's session begins (again) for the order on the page ("trip"). */
    public static synchronized void start(String orderId, String page) {
        sessionOrderId = orderId;
        sessionPage = page;
        sessionStart = System.currentTimeMillis();
    }

    /** The session ends: reported with how long it lasted; the reports started in it are forgotten. */
    public static synchronized void stop() {
        if (sessionOrderId != null) {
            TrackUtils.newEvent("nav_trip_session").add("order_id", sessionOrderId).add("page", sessionPage)
                    .add("duration", System.currentTimeMillis() - sessionStart).add("stage", orderStage).report();
        }
        sessionOrderId = null;
        sessionPage = null;
        orderStage = null;
        started.clear();
    }

    /** Forgets which reports were started, so each may start again. */
    public static synchronized void reset() {
        started.clear();
    }

    /** A report of the kind (the scene and its step) starts for the order, once until it stops or is reset. */
    public static synchronized void reportStart(String orderId, int scene, int step) {
        if (started.add(orderId + "_" + scene + "_" + step)) {
            TrackUtils.newEvent("nav_report_start").add("order_id", orderId).add("scene", scene).add("step", step)
                    .report();
        }
    }

    public static synchronized void reportStop(String orderId, int scene, int step) {
        if (started.remove(orderId + "_" + scene + "_" + step)) {
            TrackUtils.newEvent("nav_report_stop").add("order_id", orderId).add("scene", scene).add("step", step)
                    .report();
        }
    }

    /** A trip page's navigation begins for the order (after its session's start). */
    public static void trackStart(android.content.Context context, String orderId) {
        TrackUtils.newEvent("nav_trip_start").add("order_id", orderId).report();
    }

    /** The navigation app the driver picked was refused for the order (the app's own navigation runs instead). */
    public static void trackReject(String orderId, String app) {
        TrackUtils.newEvent("nav_third_nav_reject").add("order_id", orderId).add("app", app).report();
    }

    /** The order's navigation started in the app (flag: the trip kind's start, e.g. "2" a carpool's). */
    public static void reportStartNav(android.content.Context context, String orderId, String flag) {
        TrackUtils.newEvent("nav_start_nav").add("order_id", orderId).add("flag", flag).report();
    }

    /** The pick-up mark with the full navigation started (flag "1"). */
    public static void markPickup(android.content.Context context, String orderId, String flag) {
        TrackUtils.newEvent("nav_mark_pickup").add("order_id", orderId).add("flag", flag).report();
    }

    /** The arrival broadcast: the route search it came on and its text, on the trip step (e.g. "send"). */
    public static void trackArrivedEntry(String orderId, String searchId, String text, String step) {
        TrackUtils.newEvent("nav_arrived_entry").add("order_id", orderId).add("search_id", searchId)
                .add("text", text).add("step", step).report();
    }

    /** A page's first broadcast (scene 3 the trip). */
    public static void trackBroadcast(int scene, String text, String orderId) {
        TrackUtils.newEvent("nav_first_broadcast").add("scene", scene).add("text", text).add("order_id", orderId)
                .report();
    }

    /** Whether pick-up was confirmed in time (event, "yes"/"no"). */
    public static void trackPickup(String event, String confirmed, String orderId) {
        TrackUtils.newEvent("nav_" + event).add("confirmed", confirmed).add("order_id", orderId).report();
    }

    /** The opening broadcast handed to the host. */
    public static void trackOpeningBroadcast(int scene, String text, String orderId) {
        TrackUtils.newEvent("nav_opening_broadcast").add("scene", scene).add("text", text).add("order_id", orderId)
                .report();
    }

    /** The map said the page's voice need not wait for the opening broadcast. */
    public static void trackNoNeedWait(String orderId) {
        TrackUtils.newEvent("nav_no_need_wait").add("order_id", orderId).report();
    }
}

package com.didi.nav.sdk.common.utils;

import android.content.Context;

/**
 * The navigation page's guidance reports: what it showed or hid (missions, full screen, crossing
 * and live views, lanes, parallel roads, no-parking hints, accident bubbles, street views) and
 * for which order, each sent as an event through {@link EventTracker}.
 */
public final class NaviStatUtils {
    private NaviStatUtils() {
    }

    public static void reportMissionShow(String title, String missionId, boolean show, String reason) {
        TrackUtils.newEvent("nav_mission_show").add("title", title).add("mission_id", missionId)
                .add("show", show ? 1 : 0).add("reason", reason).report();
    }

    public static void reportFullScreenIn(String orderTag, String title) {
        TrackUtils.newEvent("nav_full_screen_in").add("order", orderTag).add("title", title).report();
    }

    public static void reportFullScreenOut(String orderTag, String title) {
        TrackUtils.newEvent("nav_full_screen_out").add("order", orderTag).add("title", title).report();
    }

    public static void reportNavEvent(String orderTag, String roadName) {
        TrackUtils.newEvent("nav_arrived_event").add("order", orderTag).add("road", roadName).report();
    }

    /** Reports a traced guidance picture: "1" a lane picture, "2" a crossing picture. */
    public static void reportTrace(String kind) {
        TrackUtils.newEvent("nav_trace").add("kind", kind).report();
    }

    public static void reportCrossing(String orderTag, int remainDistance) {
        TrackUtils.newEvent("nav_crossing_show").add("order", orderTag).add("distance", remainDistance).report();
    }

    /** A live view not shown: reason 1 no picture or address, 2 refused by the page's state. */
    public static void reportLiveViewFail(String orderTag, String url, int reason) {
        TrackUtils.newEvent("nav_live_view_fail").add("order", orderTag).add("url", url).add("reason", reason).report();
    }

    public static void reportLiveViewShow(String orderTag, int remainDistance, String url) {
        TrackUtils.newEvent("nav_live_view_show").add("order", orderTag).add("distance", remainDistance)
                .add("url", url).report();
    }

    public static void reportLaneEmpty(String orderTag, long linkId, int laneCount, int emptyCount) {
        TrackUtils.newEvent("nav_lane_empty").add("order", orderTag).add("link", linkId).add("lanes", laneCount)
                .add("empty", emptyCount).report();
    }

    public static void reportArrivalStart(String orderTag) {
        TrackUtils.newEvent("nav_arrival_start").add("order", orderTag).report();
    }

    /** A parallel road shown or hidden: the bridge (above/below) pair, or the main and side roads. */
    public static void reportParallelRoad(Context context, boolean show, String orderTag, String title,
                                          boolean bridge, boolean carpool) {
        TrackUtils.newEvent("nav_parallel_road").add("show", show ? 1 : 0).add("order", orderTag)
                .add("title", title).add("bridge", bridge ? 1 : 0).add("carpool", carpool ? 1 : 0).report();
    }

    public static void reportParallelRoadYaw(Context context, boolean show, String orderTag, String title, boolean bridge) {
        TrackUtils.newEvent("nav_parallel_road_yaw").add("show", show ? 1 : 0).add("order", orderTag)
                .add("title", title).add("bridge", bridge ? 1 : 0).report();
    }

    public static void reportRoadNotice(String orderTag, String roadName, Context context) {
        TrackUtils.newEvent("nav_road_notice").add("order", orderTag).add("road", roadName).report();
    }

    public static void reportNoParkShow(String orderTag, String title, String noParkTitle, int remain) {
        TrackUtils.newEvent("nav_no_park_show").add("order", orderTag).add("title", title)
                .add("no_park", noParkTitle).add("remain", remain).report();
    }

    public static void reportNoParkHide(String orderTag, String title, int remain, String noParkTitle, String reason) {
        TrackUtils.newEvent("nav_no_park_hide").add("order", orderTag).add("title", title).add("remain", remain)
                .add("no_park", noParkTitle).add("reason", reason).report();
    }

    /** An accident bubble shown: map 1 the maker's, 2 another; page 3 full navigation, 4 light; media 2 video, 1 picture, 0 none. */
    public static void reportAccidentBubble(int map, int page, int eventType, long eventId, String remain, int media) {
        TrackUtils.newEvent("nav_accident_bubble").add("map", map).add("page", page).add("type", eventType)
                .add("event", eventId).add("remain", remain).add("media", media).report();
    }

    public static void reportAccidentBubbleWithSub(int map, int page, int eventType, long eventId, String remain,
                                                   int subType, int media) {
        TrackUtils.newEvent("nav_accident_bubble").add("map", map).add("page", page).add("type", eventType)
                .add("event", eventId).add("remain", remain).add("sub_type", subType).add("media", media).report();
    }

    public static void reportStreetViewShow(String remain, int expanded, String poiId) {
        TrackUtils.newEvent("nav_street_view_show").add("remain", remain).add("expanded", expanded)
                .add("poi", poiId).report();
    }
}

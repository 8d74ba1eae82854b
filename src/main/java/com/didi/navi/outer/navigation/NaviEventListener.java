package com.didi.navi.outer.navigation;

import com.didi.navi.core.model.NavArrivedEventBackInfo;

/**
 * Hears the navigation's events: arrival at the route's end, and where on the route the car now is; besides, the
 * guidance's events (its start and end, reroutes, guidance texts and statuses, time and distance left, speed
 * limits, voice broadcasts, GPS loss, traffic and route refreshes, the server's sync answers), which a listener
 * takes as it wants (the rest are ignored).
 */
public interface NaviEventListener {
    void onArrived(NavArrivedEventBackInfo info);

    void onRouteInfoUpdated(String routeId, NaviRouteInfo info, NaviRouteModel model);

    default void onStateChanged(boolean enabled) {
    }

    default void onRerouteState(boolean running) {
    }

    default void onRerouteStart() {
    }

    default void onRerouteStart(NaviSegment segment) {
    }

    default void onRouteDeviate() {
    }

    default void onNaviFinish() {
    }

    default void onGuideText(RouteGuideInfo info) {
    }

    default void onGuideText(String voiceText, android.graphics.drawable.Drawable icon) {
    }

    default void onGuideText(String voiceText, android.graphics.drawable.Drawable icon, int level) {
    }

    default void onGuideText(String voiceText, RouteGuideInfo info) {
    }

    default void onRouteStateChanged(boolean changed) {
    }

    default void onTrafficState() {
    }

    default void onSpeedLimit(int limit) {
    }

    default void onNaviStop() {
    }

    default void onNaviStart() {
    }

    default void onGuideStatus(String text, NaviStatus status, NaviGuideExtra extra) {
    }

    default void onTextRefresh(String text) {
    }

    default void onTextRefresh(String text, String roadName) {
    }

    default void onTextRefresh(com.didi.navi.core.model.ParallelRoadInfo info) {
    }

    default void onRemainTime(String label, int time) {
    }

    default void onRemainDistance(int distance) {
    }

    default void onDistanceToNextEvent(String label, int distance) {
    }

    default void onVoiceBroadcast(String label, int level, long[] events) {
    }

    default void onVoiceBroadcast(java.util.ArrayList<Integer> eventTypes,
            java.util.ArrayList<com.didi.map.outer.model.LatLng> eventPoints) {
    }

    /** The route model the engine runs on; the answer is the listener's code (0 taken). */
    default int onRouteModel(com.didi.navi.core.model.RouteModel routeModel) {
        return 0;
    }

    default void onTrafficRefresh() {
    }

    default void onGpsLost() {
    }

    default void onGpsRecovered() {
    }

    default void onNaviRefresh(NaviEventInfo info) {
    }

    default void onRouteInfo() {
    }

    default void onRoadInfo(com.didi.map.outer.model.LatLng latLng) {
    }

    default void onRouteRefresh() {
    }

    default void onParallelRoad(String label, java.util.ArrayList<NaviSegment> segments) {
    }

    default void onClear(boolean needRefresh) {
    }

    default void onArrivedEvent(String arrivedEvent, NavArrivedEventBackInfo info) {
    }

    default void onRouteReset() {
    }

    default void onSetRouteState(boolean enabled) {
    }

    default void onTips(String tips) {
    }

    default void onVoiceText(String text) {
    }

    default void onNaviSync(com.didi.navi.outer.json.TrafficResponse data) {
    }

    default void onNaviEnd(boolean success) {
    }

    default void onNaviPlayback(NavigationTrafficResult resultInfo) {
    }

    default void onNaviMessage(String json) {
    }
}

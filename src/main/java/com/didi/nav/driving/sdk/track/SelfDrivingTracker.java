/*
 * Static helpers that report self-driving analytics through TrackUtils: homepage and
 * route-selection show and click events, plus timing events. Each method builds one named event,
 * adds its fields and reports it at once; no state is kept between calls.
 */
package com.didi.nav.driving.sdk.track;

import com.didi.nav.driving.sdk.params.ParamsManager;
import com.didi.nav.sdk.common.utils.TrackUtils;

public class SelfDrivingTracker {
    public static void trackHomepageResultShow() {
        TrackUtils.newEvent("map_selfdriving_homepage_result_sw").report();
    }

    /**
     * Adds the driver id, read from ParamsManager at call time, next to the caller's destination
     * input way and source.
     */
    public static void trackHomepageStart(int destInputWay, String source) {
        TrackUtils.newEvent("map_selfdriving_homepage_start")
                .add("driver_id", ParamsManager.getInstance().getDriverId())
                .add("dest_input_way", destInputWay)
                .add("source", source)
                .report();
    }

    public static void trackResultRouteSelectionClick() {
        TrackUtils.newEvent("map_selfdriving_result_routeselection_ck").report();
    }

    public static void trackRouteSelectionShow() {
        TrackUtils.newEvent("map_selfdriving_routeselection_sw").report();
    }


    public static void trackRouteClick(String click, String routeId) {
        TrackUtils.newEvent("map_selfdriving_routeselection_route")
                .add("click", click)
                .add("route_id", routeId)
                .report();
    }

    /**
     * Builds the same event name and fields as trackRouteClick, so reports from either method look
     * alike.
     */
    public static void trackRouteSelected(String click, String routeId) {
        TrackUtils.newEvent("map_selfdriving_routeselection_route")
                .add("click", click)
                .add("route_id", routeId)
                .report();
    }

    /**
     * Renew, reset, back, search and condition each report a bare route-selection event with no
     * fields.
     */
    public static void trackRouteRenew() {
        TrackUtils.newEvent("map_selfdriving_routeselection_renew").report();
    }

    public static void trackRouteReset() {
        TrackUtils.newEvent("map_selfdriving_routeselection_reset").report();
    }

    public static void trackRouteBack() {
        TrackUtils.newEvent("map_selfdriving_routeselection_back").report();
    }

    public static void trackRouteSearch() {
        TrackUtils.newEvent("map_selfdriving_routeselection_search").report();
    }

    public static void trackRouteCondition() {
        TrackUtils.newEvent("map_selfdriving_routeselection_condition").report();
    }

    /**
     * Timing events send the duration as a string, so 1500 becomes "1500"; the unit is whatever
     * the caller passes.
     */
    public static void trackSelfDrivingMainTime(long time) {
        TrackUtils.newEvent("selfDrivingMainTime")
                .add("time", String.valueOf(time)).report();
    }

    /**
     * multiRoutesAllTime and multiRoutesMainTime share this shape and differ only in event name,
     * as do the selfNav pair below.
     */
    public static void trackMultiRoutesAllTime(long time) {
        TrackUtils.newEvent("multiRoutesAllTime")
                .add("time", String.valueOf(time)).report();
    }

    public static void trackMultiRoutesMainTime(long time) {
        TrackUtils.newEvent("multiRoutesMainTime")
                .add("time", String.valueOf(time)).report();
    }

    public static void trackSelfNavAllTime(long time) {
        TrackUtils.newEvent("selfNavAllTime")
                .add("time", String.valueOf(time)).report();
    }

    public static void trackSelfNavMainTime(long time) {
        TrackUtils.newEvent("selfNavMainTime")
                .add("time", String.valueOf(time)).report();
    }
}

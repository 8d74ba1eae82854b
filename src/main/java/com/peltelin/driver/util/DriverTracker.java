package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the start page, the serving pages and the trip end page. Callers that pass
 * an event or page name have it sent as given; the others are named here.
 */
public final class DriverTracker {

    private DriverTracker() {
    }

    /** Start page shown (1) or its ad skipped (2); the ad's own log data goes along. */
    public static void trackStartPage(String event, int type, Map<String, Object> logData) {
        Map<String, Object> map = new HashMap<>();
        if (logData != null) {
            map.putAll(logData);
        }
        map.put("type", type);
        EventTracker.getInstance().trackEvent(event, map);
    }

    public static void trackModifyDestinationShow(String oid) {
        trackOrder("hh_change_dest_popup_sw", oid);
    }

    public static void trackChangeDestAcceptClick(String oid) {
        trackOrder("hh_change_dest_accept_ck", oid);
    }

    public static void trackChangeDestAgreeClick(String oid) {
        trackOrder("hh_change_dest_agree_ck", oid);
    }

    /** The serial order card's cancel tapped, with the order's status. */
    public static void trackOrderStatusClick(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        EventTracker.getInstance().trackEvent("hh_serial_order_cancel_ck", map);
    }

    public static void trackCancelOrderTipsShow(String oid) {
        trackOrder("hh_cancel_order_tips_sw", oid);
    }

    public static void trackPayButtonClick(String tripType, String travelId, String orderNo, Object status) {
        Map<String, Object> map = new HashMap<>();
        map.put("trip_type", tripType);
        map.put("travel_id", travelId);
        map.put("order_id", orderNo);
        map.put("status", status);
        EventTracker.getInstance().trackEvent("hh_trip_end_pay_bt_ck", map);
    }

    public static void trackTripEndDone(String page) {
        trackPage("hh_trip_end_done_ck", page);
    }

    public static void trackTripEndDiscard(String page) {
        trackPage("hh_trip_end_discard_ck", page);
    }

    public static void trackContactBtnClick(String page, String oid, String travelId, Object status) {
        trackContact("hh_contact_bt_ck", page, oid, travelId, status);
    }

    public static void trackContactUsClick(String page, String oid, String travelId, Object status) {
        trackContact("hh_contact_us_ck", page, oid, travelId, status);
    }

    /** The serving page's "more" menu; the order's own track parameters go along when they are a map. */
    public static void trackOrderServingMore(String event, String oid, String productLine, Object trackParams) {
        Map<String, Object> map = new HashMap<>();
        if (trackParams instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) trackParams).entrySet()) {
                map.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        map.put("order_id", oid);
        map.put("product_line", productLine);
        EventTracker.getInstance().trackEvent(event, map);
    }

    /** A charge request's end: the server's errno, or -10000 when no answer came. */
    public static void trackEndCharge(String event, String oid, int errno) {
        trackNetResult(event, oid, errno);
    }

    public static void trackNetResult(String event, String oid, int errno) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", oid);
        map.put("errno", errno);
        EventTracker.getInstance().trackEvent(event, map);
    }

    public static void trackFinishSlide(String pageId, String sliderText, String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageId);
        map.put("bt_txt", sliderText);
        map.put("order_id", oid);
        EventTracker.getInstance().trackEvent("hh_finish_slide_ck", map);
    }

    private static void trackOrder(String event, String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", oid);
        EventTracker.getInstance().trackEvent(event, map);
    }

    private static void trackPage(String event, String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        EventTracker.getInstance().trackEvent(event, map);
    }

    static void trackContact(String event, String page, String oid, String travelId, Object status) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", oid);
        map.put("travel_id", travelId);
        map.put("status", status);
        EventTracker.getInstance().trackEvent(event, map);
    }
}

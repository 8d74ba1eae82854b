package com.peltelin.driver.order_serving;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the serving, travel detail and trip end pages. Each event carries the order
 * (and page) it belongs to where the caller has one.
 */
public final class OrderServingTracker {
    private static final String PREFIX = "hh_";

    private OrderServingTracker() {
    }

    /** The serving page's "more" entry, sent under the name the caller gives. */
    public static void trackEvent(String event, String travelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("travel_id", travelId);
        EventTracker.getInstance().trackEvent(PREFIX + event, map);
    }

    public static void trackPageShow(String travelId) {
        trackEvent("travel_detail_sw", travelId);
    }

    public static void trackOrderDetailClick(String oid, String productLine) {
        Map<String, Object> map = order(oid);
        map.put("product_line", productLine);
        send("travel_detail_order_ck", map);
    }

    public static void trackMoreOfflineBtClick() {
        send("more_offline_bt_ck", new HashMap<>());
    }

    public static void trackMoreOfflineBtShow(String oid) {
        send("more_offline_bt_sw", order(oid));
    }

    public static void trackMoreOfflineBtSwitch(String oid) {
        send("more_offline_bt_switch", order(oid));
    }

    public static void trackMoreOperateClick(String page, String oid, String travelId) {
        Map<String, Object> map = page(page, oid);
        map.put("travel_id", travelId);
        send("more_operate_ck", map);
    }

    public static void trackCallPhoneClick(String page, String phone, String oid, Object source) {
        send("call_phone_ck", contact(page, phone, oid, source));
    }

    public static void trackCallImClick(String page, String phone, String oid, Object source) {
        send("call_im_ck", contact(page, phone, oid, source));
    }

    public static void trackBeginChargeOrder(String oid) {
        send("begin_charge", order(oid));
    }

    public static void trackInvalidOrder(String oid) {
        send("invalid_order", order(oid));
    }

    public static void trackDrunkWakeShow(String oid) {
        send("drunk_wake_sw", order(oid));
    }

    public static void trackDrunkWakeClick(String oid) {
        send("drunk_wake_ck", order(oid));
    }

    public static void trackGoHomeClick(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        send("trip_end_go_home_ck", map);
    }

    public static void trackEvaluateShow(String oid) {
        send("evaluate_sw", order(oid));
    }

    public static void trackFeeDetailClick(String oid) {
        send("fee_detail_ck", order(oid));
    }

    public static void trackEvaluateItemClick(String oid, int state, String title, String content, int chosen) {
        Map<String, Object> map = order(oid);
        map.put("state", state);
        map.put("title", title);
        map.put("content", content);
        map.put("chosen", chosen);
        send("evaluate_item_ck", map);
    }

    /** The driver's satisfaction choice: 1 for the manual summary option, else 0. */
    public static void trackOptionState(int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("option_state", state);
        send("evaluate_option_ck", map);
    }

    public static void trackCommentDetailClick(String text) {
        send("comment_detail_ck", text(text));
    }

    public static void trackCommentMoreClick(String text) {
        send("comment_more_ck", text(text));
    }

    public static void trackCommentSubmitClick(String text) {
        send("comment_submit_ck", text(text));
    }

    public static void trackCommentCloseClick() {
        send("comment_close_ck", new HashMap<>());
    }

    public static void trackBanDetailClick(String page, String oid) {
        send("ban_detail_ck", page(page, oid));
    }

    public static void trackBanConfirmClick(String page, String oid) {
        send("ban_confirm_ck", page(page, oid));
    }

    public static void trackTripFinishBlackCardOkClick(String page, String oid) {
        send("trip_finish_black_card_ok_ck", page(page, oid));
    }

    public static void trackTripFinishBlackCardCancelClick(String page, String oid) {
        send("trip_finish_black_card_cancel_ck", page(page, oid));
    }

    /** The drunk passenger report dialog of the travel detail page. */
    public static final class DrunkReportTracker {
        private DrunkReportTracker() {
        }

        public static void trackShow(String oid) {
            send("drunk_report_sw", order(oid));
        }

        public static void trackConfirmClick(String oid) {
            send("drunk_report_confirm_ck", order(oid));
        }

        public static void trackCancelClick(String oid) {
            send("drunk_report_cancel_ck", order(oid));
        }
    }

    private static Map<String, Object> order(String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", oid);
        return map;
    }

    private static Map<String, Object> page(String page, String oid) {
        Map<String, Object> map = order(oid);
        map.put("page", page);
        return map;
    }

    private static Map<String, Object> contact(String page, String phone, String oid, Object source) {
        Map<String, Object> map = page(page, oid);
        map.put("phone", phone);
        map.put("source", source);
        return map;
    }

    private static Map<String, Object> text(String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("bt_txt", text);
        return map;
    }

    private static void send(String event, Map<String, Object> map) {
        EventTracker.getInstance().trackEvent(PREFIX + event, map);
    }
}

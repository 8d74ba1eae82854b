/*
 * Sends analytics events through the shared EventTracker after filling in common fields. The
 * shorter overloads pass on to the three-argument form. When no parameters are given, that form
 * creates an empty HashMap. addCommonParams then adds car level, current order status, order id
 * and app version code for each key the caller did not already set. Order data comes from
 * OrderServingManager through a wrapper that catches exceptions.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.EventTracker;
import com.peltelin.driver.app.AppVersionInfo;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    private EventReporter() {

    }

    public static void reportEvent(String eventId) {
        EventReporter.reportEvent(eventId, null);
    }

    public static void reportEvent(String eventId, Map<String, Object> params) {
        EventReporter.reportEvent(eventId, null, params);
    }

    public static void reportEvent(String eventId, String type, Map<String, Object> params) {
        if (params != null) {
            // The caller's own map is filled in and sent, so it holds the added keys after the
            // call returns.
            params = addCommonParams(params);
            EventTracker.getInstance().trackEvent(eventId, type, params);
        } else {
            Map<String, Object> eparams = new HashMap<String, Object>();
            eparams = addCommonParams(eparams);
            EventTracker.getInstance().trackEvent(eventId, type, eparams);
        }
    }

    // 全局获取订单信息方法
    private static NOrderInfo getCurrentOrderInfo() {
        // This empty object is returned when the lookup throws, so a failure gives an empty
        // NOrderInfo rather than an exception; a null returned by the manager is still passed
        // through, which is why callers check for null.
        NOrderInfo orderInfo = new NOrderInfo();

        try {
            orderInfo = OrderServingManager.getCurrentOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    // 补充公共参数，已存在的参数不覆盖
    private static Map<String, Object> addCommonParams(Map<String, Object> params) {
        if (!params.containsKey("car_level")) {
            params.put("car_level", AppInfo.getInstance().getCarLevel());
        }

        if (!params.containsKey("order_status")) {
            // The lookup runs once here; a missing order is reported as the string "null".
            NOrderInfo statusOrder = getCurrentOrderInfo();
            params.put("order_status", statusOrder != null ? statusOrder.mStatus : "null");
        }

        // Either spelling counts as present: with {"orderid": "A1"} no order_id key is added.
        // Otherwise a second lookup runs here, separate from the status one.
        if (!params.containsKey("order_id") && !params.containsKey("orderid")) {
            NOrderInfo idOrder = getCurrentOrderInfo();
            params.put("order_id", idOrder != null && idOrder.mOrderId != null ? idOrder.mOrderId : "null");
        }

        if (!params.containsKey("app_vcode")) {
            params.put("app_vcode", AppVersionInfo.getInstance().getVersionCode());
        }

        return params;
    }
}

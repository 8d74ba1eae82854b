/*
 * Sends tracking events through the analytics SDK, adding the order's shared fields from
 * GlobalParams to each event's map when pay params are set. track copies the caller's map first,
 * while the trackEvent overloads write straight into the map they are given.
 */
package com.kf.universal.base.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.base.track.params.GlobalParams;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class PayTracker {

    /**
     * 多信息上报
     */
    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    /** An event whose fields the caller keeps (a copy is sent, so a read-only map does). */
    public static void track(String eventId, Map<String, ?> fields) {
        trackEvent(eventId, fields == null ? null : new HashMap<String, Object>(fields));
    }

    /**
     * 多信息上报
     */
    public static void trackEvent(String eventId, Map<String, Object> map) {
        UniversalPayParams universalPayParams = GlobalParams.getPayParams();
        if (null != universalPayParams) {
            // With pay params present, a null map is replaced so the shared fields can be added;
            // without them, the SDK receives the map as given, possibly null.
            if (null == map) {
                map = new HashMap<>();
            }
            // These puts overwrite any same-named keys the caller set.
            map.put(PayKeys.Param.businessId, universalPayParams.bid);
            map.put(PayKeys.Param.orderId, universalPayParams.oid);
            map.put(PayKeys.Param.orderStatus, universalPayParams.orderStatus);
            map.put(PayKeys.Param.carlevel, universalPayParams.carLevel);
            // Prepay orders report source 1 whatever the params hold; for example, isPrepay true
            // and source 3 sends 1.
            map.put(PayKeys.Param.source, universalPayParams.isPrepay ? 1 : universalPayParams.source);
        }
        OmegaSDK.trackEvent(eventId, map);
    }
}

/*
 * The message center kit: reports each received message to the analytics kit.
 */
package com.didi.sdk.messagecenter.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class PushTracker {
    private PushTracker() {
    }

    public static void track(TrackInfo info) {
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("msg_id", info.msgId);
        attrs.put("business_id", info.businessId);
        attrs.put("source", info.source);
        attrs.put("app_type", info.appType);
        Omega.trackEvent("push_msg_received", attrs);
    }

    public static class TrackInfo {
        public String msgId;
        public String businessId;
        public String source;
        public String appType;
    }
}

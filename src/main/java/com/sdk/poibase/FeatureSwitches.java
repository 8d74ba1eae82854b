/*
 * Reads remote on/off toggles through Apollo.getToggle on every call, with nothing cached.
 * isMapLogEnabled and isPickUpSessionFront return the toggle's allow() result. isNoEncryptAllowed
 * also reads the toggle's uid list, model list and plan parameters, then checks the given uid, the
 * deviceType value or both against them; containsId does a whole-token match on the uid list.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo;
import com.didichuxing.security.safecollector.hundredthirtysixrcluprusf;

public class FeatureSwitches {

    private static final String MAP_LOG_ENABLE_SWITCH_KEY = "map_log_enable_switcher_2";

    /**
     * 是否启用日志
     */
    public static boolean isMapLogEnabled() {
        try {
            // A class-binary mismatch with the toggle library raises IncompatibleClassChangeError,
            // and this counts as switched off. MapLogger calls this on every write, so without the
            // catch that error would reach every logging call.
            hundredthirtysixtndcvtdbo toggle = Apollo.getToggle(MAP_LOG_ENABLE_SWITCH_KEY);
            return toggle.allow();
        } catch (IncompatibleClassChangeError e) {
            return false;
        }
    }

    public static boolean isPickUpSessionFront() {
        // Unlike isMapLogEnabled, this method does not catch an IncompatibleClassChangeError.
        hundredthirtysixtndcvtdbo apolloToggle = Apollo.getToggle("pick_up_session_front");
        return apolloToggle.allow();
    }


    // 无加密策略
    public static boolean isNoEncryptAllowed(String uid) {
        hundredthirtysixtndcvtdbo apolloToggle = Apollo.getToggle("map_poi_database_no_encrypt");
        // Both the toggle and its parameter object must be present. Every other path ends at
        // return false, including a plan other than 0, 1 or 2.
        if (apolloToggle.allow() && apolloToggle.hundredthirtysixseqtrsa() != null) {
            String uidList = (String) apolloToggle.hundredthirtysixseqtrsa().getParam("uid", (Object) "");
            String modelList = (String) apolloToggle.hundredthirtysixseqtrsa().getParam("model_type", (Object) "");
            // Missing params fall back to empty lists and plan 0. An unconfigured toggle therefore
            // passes only uids found in an empty list, which is none.
            int plan = (Integer) apolloToggle.hundredthirtysixseqtrsa().getParam("plan", (Object) Integer.valueOf(0));

            if (plan == 0) {
                // 白名单uid
                return !TextUtils.isEmpty(uid) && containsId(uidList, uid);
            } else if (plan == 1) {
                // 白名单model
                String deviceType = hundredthirtysixrcluprusf.hundredthirtysixomlvssc();
                // Models use a plain substring test rather than containsId, so deviceType matches
                // anywhere inside modelList.
                return !TextUtils.isEmpty(deviceType) && modelList.contains(deviceType);
            } else if (plan == 2) {
                // 白名单uid & model 都在白名单的用户
                String deviceType = hundredthirtysixrcluprusf.hundredthirtysixomlvssc();
                return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(deviceType) && containsId(uidList, uid) && modelList.contains(deviceType);
            }
        }
        return false;
    }

    /**
     * Finds id as a whole token: no letter or digit may sit right before or after an occurrence;
     * otherwise the search resumes one character later. For list "1234,34" and id "34", the hit at
     * 2 follows '2' and is skipped. The hit at 5 follows ',' and ends the string, so the result is
     * true.
     */
    private static boolean containsId(String list, String id) {
        int from = 0;
        int i;
        while ((i = list.indexOf(id, from)) >= 0) {
            int end = i + id.length();
            boolean startOk = i == 0 || !Character.isLetterOrDigit(list.charAt(i - 1));
            boolean endOk = end == list.length() || !Character.isLetterOrDigit(list.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            from = i + 1;
        }
        return false;
    }
}

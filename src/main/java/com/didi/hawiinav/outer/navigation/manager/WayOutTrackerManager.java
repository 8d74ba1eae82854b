/*
 * Times one route request and reports the result as a single Omega event. start records the index
 * and the trigger time, finish records the receive time and the difference, then track sends all
 * values with the route id, a success flag and a code. start must be called before finish, or the
 * old or zero trigger time is used in the report.
 */
package com.didi.hawiinav.outer.navigation.manager;

import com.didi.hawaii.utils.HWSystem;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

/**
 * 导航打点上报
 */
public class WayOutTrackerManager {

    private static final String TAG = "WayOutTrackerManager";

    public static final String EVENT_ID = "pub_map_navi_yaw_drawroute_bt";

    private int index;
    private long triggerTime; //触发时间
    private long receiveTime; // 最终获得路线时间
    private long diffTime; //触发到拿到路线的时间差

    public void start(int idx) {
        this.index = idx;

        // 记录发起时间
        triggerTime = HWSystem.currentTime();
    }

    public void finish(String routeId, boolean isSuccess, String code) {
        receiveTime = HWSystem.currentTime();
        // For example, a trigger at 1000 and a receive at 1750 give diff_time 750.
        diffTime = receiveTime - triggerTime;

        track(routeId, isSuccess, code);
    }

    private void track(String routeId, boolean isSuccess, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("idx", index);
        params.put("routid", routeId);
        params.put("trigger_time", triggerTime);
        params.put("receive_time", receiveTime);

        params.put("diff_time", diffTime);

        // The success flag is reported as 1 or 0.
        params.put("result", isSuccess ? 1 : 0);
        params.put("code", code);

        Omega.trackEvent(EVENT_ID, params);

    }
}

/*
 * Builds parameter maps for abnormal-upgrade events and sends them under one fixed event name
 * through OmegaTracker. Both methods record an API type, an exceptional key and a fixed SDK
 * version literal. trackAbnormal also adds the task id, update type and version id from the server
 * response.
 */
package com.didichuxing.upgrade.track;

import com.didichuxing.upgrade.model.UpgradeResponse;

import java.util.HashMap;
import java.util.Map;

public class UpgradeReporter {
    private static final String API_TYPE = "api_type";
    private static final String EXCEPTIONAL_KEY = "exceptional_key";
    private static final String SDK_VERSION = "sdk_version";
    private static final String TASK_ID = "task_id";
    private static final String UPDATE_TYPE = "update_type";
    private static final String VERSION_ID = "version_id";

    /**
     * Both methods report under this one event name, so their reports are told apart by the
     * api_type value, "switch" or "v2".
     */
    private static final String HARBOR_ID = "tech_upgrade_abnormal_data";

    public static void trackSwitchAbnormal() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(API_TYPE, "switch");
        params.put(EXCEPTIONAL_KEY, "update");
        params.put(SDK_VERSION, "2.2.42-androidx");
        OmegaTracker.getInstance().trackEvent(HARBOR_ID, params);
    }

    /**
     * response must not be null because its fields are read directly; a null field is stored in
     * the map as a null value, which HashMap allows.
     */
    public static void trackAbnormal(UpgradeResponse response, String exceptionalKey) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(API_TYPE, "v2");
        params.put(EXCEPTIONAL_KEY, exceptionalKey);
        params.put(SDK_VERSION, "2.2.42-androidx");
        params.put(TASK_ID, response.taskId);
        params.put(UPDATE_TYPE, response.updateType);
        params.put(VERSION_ID, response.versionId);
        OmegaTracker.getInstance().trackEvent(HARBOR_ID, params);
    }
}

/*
 * The collection kit's tracking of a session: each event goes to the analytics kit
 * with the session's id, token, business code and cards.
 */
package com.didi.safety.onesdk.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryPoint {
    private final Builder builder;

    public BuryPoint(Builder builder) {
        this.builder = builder;
    }

    public void trackFailCode(int code) {
        Map<String, Object> params = base();
        params.put("code", code);
        OmegaSDK.trackEvent("pub_sstg_onesdk_fail_code", params);
    }

    public void trackEngineMissing(String finishInfo, String finishStackTrace) {
        Map<String, Object> params = base();
        params.put("finish_info", finishInfo);
        params.put("finish_stack", finishStackTrace);
        OmegaSDK.trackEvent("pub_sstg_onesdk_engine_missing", params);
    }

    public void trackBackupError(String message) {
        Map<String, Object> params = base();
        params.put("error", message);
        OmegaSDK.trackEvent("pub_sstg_onesdk_backup_error", params);
    }

    private Map<String, Object> base() {
        Map<String, Object> params = new HashMap<>();
        params.put("oneid", builder.oneId);
        params.put("token", builder.token);
        params.put("biz_code", builder.bizCode);
        params.put("cards", builder.cardArray);
        return params;
    }

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<String> cardArray;
    }
}

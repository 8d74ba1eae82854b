/*
 * The collection kit's tracking of a session: each event goes to the analytics kit
 * with the session's id, token, business code and cards, and a page's events with the page's
 * fields (user, trace, card, page and scene, the order and the detection's request id) where set.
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

    /** The order the page is for, sent with its later events. */
    public void setBaseInfo(String orderId) {
        builder.orderId = orderId;
    }

    /** A detail sent with the page's later events. */
    public void setDetail(String detail) {
        builder.detail = detail;
    }

    public void trackEnter() {
        OmegaSDK.trackEvent("pub_sstg_onesdk_page_enter", base());
    }

    public void trackEnd() {
        OmegaSDK.trackEvent("pub_sstg_onesdk_page_end", base());
    }

    public void trackNfcSupport(boolean supported) {
        Map<String, Object> params = base();
        params.put("nfc", supported ? 1 : 0);
        OmegaSDK.trackEvent("pub_sstg_onesdk_nfc_support", params);
    }

    public void trackStatus(int status) {
        Map<String, Object> params = base();
        params.put("status", status);
        OmegaSDK.trackEvent("pub_sstg_onesdk_page_status", params);
    }

    public void trackResult(int code) {
        Map<String, Object> params = base();
        params.put("code", code);
        OmegaSDK.trackEvent("pub_sstg_onesdk_result", params);
    }

    public void trackExit(int code) {
        Map<String, Object> params = base();
        params.put("code", code);
        OmegaSDK.trackEvent("pub_sstg_onesdk_page_exit", params);
    }

    public void trackDialog(String message) {
        Map<String, Object> params = base();
        params.put("message", message);
        OmegaSDK.trackEvent("pub_sstg_onesdk_dialog_show", params);
    }

    /** A capture requirement or tip page shown over a detect page. */
    public void trackRequireShown() {
        OmegaSDK.trackEvent("pub_sstg_onesdk_require_show", base());
    }

    public void start() {
        OmegaSDK.trackEvent("pub_sstg_onesdk_detect_start", base());
    }

    public void retry() {
        OmegaSDK.trackEvent("pub_sstg_onesdk_detect_retry", base());
    }

    public void track() {
        OmegaSDK.trackEvent("pub_sstg_onesdk_detect_result", base());
    }

    public void track(String extra) {
        Map<String, Object> params = base();
        params.put("extra", extra);
        OmegaSDK.trackEvent("pub_sstg_onesdk_detect_result", params);
    }

    // A flow's guide page and its steps (the audio check's among them).

    /** The guide shown: the guide's kind and its agreement box's start (1 ticked, 0 not, -1 none). */
    public void trackGuideShow(String guideType, int defaultChecked) {
        track("pub_sstg_onesdk_guide_show", "guide_type", guideType, "default_checked", defaultChecked);
    }

    public void trackAgreementClick() {
        OmegaSDK.trackEvent("pub_sstg_onesdk_agreement_ck", base());
    }

    public void trackStartClick(int agreement) {
        track("pub_sstg_onesdk_guide_start_ck", "agreement", agreement, null, null);
    }

    public void trackCloseClick(int agreement) {
        track("pub_sstg_onesdk_guide_close_ck", "agreement", agreement, null, null);
    }

    /** The voice agreement's signing answered with its code and message. */
    public void trackAudioSync(int code, String message) {
        track("pub_sstg_onesdk_audio_sync", "code", code, "message", message);
    }

    public void trackError(int code, String message, String extra) {
        Map<String, Object> params = base();
        params.put("code", code);
        params.put("message", message);
        putSet(params, "extra", extra);
        OmegaSDK.trackEvent("pub_sstg_onesdk_error", params);
    }

    public void trackMarkSuccess(String oneId, long time) {
        track("pub_sstg_onesdk_mark_success", "mark_oneid", oneId, "time", time);
    }

    /** The sizes of the uploaded audio and video files (bytes). */
    public void trackFileSize(long audioSize, long videoSize) {
        track("pub_sstg_onesdk_file_size", "audio_size", audioSize, "video_size", videoSize);
    }

    private void track(String event, String key1, Object value1, String key2, Object value2) {
        Map<String, Object> params = base();
        params.put(key1, value1);
        if (key2 != null) {
            params.put(key2, value2);
        }
        OmegaSDK.trackEvent(event, params);
    }

    private Map<String, Object> base() {
        Map<String, Object> params = new HashMap<>();
        params.put("oneid", builder.oneId);
        params.put("token", builder.token);
        params.put("biz_code", builder.bizCode);
        params.put("cards", builder.cardArray);
        putSet(params, "session_id", builder.sessionId);
        putSet(params, "user_id", builder.userId);
        putSet(params, "trace_id", builder.traceId);
        putSet(params, "card_name", builder.cardName);
        putSet(params, "page", builder.pageName);
        putSet(params, "order_id", builder.orderId);
        putSet(params, "detail", builder.detail);
        if (builder.sceneType != 0) {
            params.put("scene_type", builder.sceneType);
        }
        if (builder instanceof Params) {
            Params page = (Params) builder;
            putSet(params, "channel", page.channel);
            putSet(params, "scene", page.scene);
            putSet(params, "request_id", page.requestId);
            putSet(params, "page", page.pageTag);
            putSet(params, "req_id", page.reqId);
            params.put("page_type", page.pageType);
        }
        return params;
    }

    private static void putSet(Map<String, Object> params, String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<String> cardArray;
        public String sessionId;
        public String userId;
        public String traceId;
        public String cardName;
        public String pageName;
        public int sceneType;
        String orderId;
        String detail;
    }

    /** A detect page's fields: its channel and scene, the request, the page's tag and type, the detection's id. */
    public static class Params extends Builder {
        public String channel;
        public String scene;
        public String requestId;
        public String pageTag;
        public String reqId;
        public int pageType;
    }
}

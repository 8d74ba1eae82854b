/*
 * Turns tracking calls into LoggerParam records handed to the LogUploader singleton. Each overload
 * ends in one of the two three-argument track methods. These fill the shared fields through
 * buildParam and serialize the detail and extra data, writing "{}" for null. start configures the
 * uploader with the tag, the Context from ContextHolder, the session id and the flow name, and
 * stop stops it.
 */
package com.didichuxing.dfbasesdk;

import com.didichuxing.dfbasesdk.logupload.LogUploader;
import com.didichuxing.dfbasesdk.logupload.LoggerParam;
import com.didichuxing.dfbasesdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 事件上报默认实现
 */
public class DefaultEventTracker implements EventTracker {

    private String bizCode;
    private String token;
    private String sessionId;
    private String seqId;
    private String extra;
    private final String uploadTag;
    private final String flowName;

    public DefaultEventTracker(String bizCode,
                               String token, String sessionId, String flowName, String uploadTag) {
        this.bizCode = bizCode;
        this.token = token;
        // Generated once per tracker, so every event it records carries the same seqId.
        this.seqId = UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.uploadTag = uploadTag;
        this.flowName = flowName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void track(String key) {
        track(key, (Map<String, Object>) null);
    }

    @Override
    public void track(String key, int code) {
        // For code 7, the detail becomes the JSON form of a one-entry map with key code and value
        // 7.
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        track(key, param);
    }

    @Override
    public void track(String key, Map<String, Object> data) {
        track(key, data, null);
    }

    @Override
    public void track(String key, Map<String, Object> data, Map<String, Object> extra) {
        LoggerParam param = buildParam(key);
        if (data != null) {
            param.eventDetail = JsonUtils.toJson(data);
        } else {
            param.eventDetail = "{}";
        }
        if (extra != null) {
            param.extra = JsonUtils.toJson(extra);
        } else {
            param.extra = "{}";
        }
        LogUploader.getInstance().record(param);
    }

    /**
     * Reads sessionId at call time, so events recorded after setSessionId carry the new id.
     */
    private LoggerParam buildParam(String key) {
        LoggerParam param = new LoggerParam();
        param.token = this.token;
        param.bizCode = bizCode;
        param.seqId = seqId;
        param.channel = "1";
        param.eventId = key;
        param.sessionId = sessionId;
        return param;
    }

    @Override
    public void track(String key, JSONObject data, JSONObject extra) {
        LoggerParam param = buildParam(key);
        if (data != null) {
            param.eventDetail = data.toString();
        } else {
            param.eventDetail = "{}";
        }
        if (extra != null) {
            param.extra = extra.toString();
        } else {
            param.extra = "{}";
        }
        LogUploader.getInstance().record(param);
    }

    @Override
    public void start() {
        // Sets the tag before init so the uploader has it when initialized for this session and
        // flow.
        LogUploader.getInstance().setUploadTag(uploadTag);
        LogUploader.getInstance().init(ContextHolder.getContext(), sessionId, flowName);
    }

    @Override
    public void stop() {
        LogUploader.getInstance().stop();
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        LogUploader.getInstance().setSessionId(sessionId);
    }
}

/*
 * Declares the event-reporting calls: several track overloads taking a key with an optional code,
 * map or JSON data, plus start, stop and session-id updates.
 */
package com.didichuxing.dfbasesdk;

import java.util.Map;

import org.json.JSONObject;

/**
 * 打点上报
 */
public interface EventTracker {

    String ERROR_CODE = "-911";

    void track(String key, JSONObject eventDetailJson, JSONObject extraJson);

    void track(String key);

    void track(String key, Map<String, Object> data);

    void track(String key, int code);

    void track(String key, Map<String, Object> data, Map<String, Object> extra);

    void start();

    void stop();

    void setSessionId(String sessionId);
}

package com.didi.safety.onesdk.common;

import java.util.Map;

/**
 * The collection camera's log: events, values and the camera's capabilities.
 */
public interface Logger {
    void logEvent(String tag, String event, String value);

    void logMap(Map<String, Object> values);

    void logCameraInfo(String hardwareLevel, String awbModes);
}

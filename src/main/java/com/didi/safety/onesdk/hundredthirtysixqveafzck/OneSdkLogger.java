/*
 * The logging sink the SDK writes to. It has one tagged-message method per severity level, and
 * events are logged either as a tag, name and value or as a key-value map.
 */
package com.didi.safety.onesdk.hundredthirtysixqveafzck;

import java.util.Map;

public interface OneSdkLogger {
        void logDebug(String tag, String msg);
        void logWarn(String tag, String msg);
        void logInfo(String tag, String msg);
        void logError(String tag, String msg);
        void logVerbose(String tag, String msg);
        void logFatal(String tag, String msg);
        void logAssert(String tag, String msg);
        void logEvent(String tag, String eventName, String value);
        void logEventMap(Map<String, Object> valueMap);
}

package com.didi.payment.base.tracker;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** The pay kits' error reports: an error event with its message, type, cause and extra fields. */
public final class PayTracker {
    private static final PayTracker INSTANCE = new PayTracker();

    private PayTracker() {
    }

    public static PayTracker getInstance() {
        return INSTANCE;
    }

    public ErrorEvent trackError(String name, String msg, Map<String, Object> params) {
        return new ErrorEvent(name, msg, params);
    }

    /** One error report, sent by track(). */
    public static final class ErrorEvent {
        private final String name;
        private final Map<String, Object> fields = new HashMap<>();

        ErrorEvent(String name, String msg, Map<String, Object> params) {
            this.name = name;
            if (params != null) {
                fields.putAll(params);
            }
            fields.put("msg", msg);
        }

        public ErrorEvent addParam(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        public ErrorEvent setErrorType(int type) {
            fields.put("error_type", type);
            return this;
        }

        public ErrorEvent setException(Throwable e) {
            fields.put("exception", e == null ? null : String.valueOf(e));
            return this;
        }

        public void track() {
            OmegaSDK.trackEvent(name, fields);
        }
    }
}

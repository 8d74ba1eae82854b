package com.didi.tools.performance.launch;

import java.util.Map;

/** What the current app start has gathered: its parameters, the times of its steps, extra values. */
public final class LaunchTracker {
    public static final Map<String, Object> params = java.util.Collections.synchronizedMap(new java.util.HashMap<>());
    public static final Map<String, Long> times = java.util.Collections.synchronizedMap(new java.util.HashMap<>());
    public static final Map<String, Object> extras = java.util.Collections.synchronizedMap(new java.util.HashMap<>());

    private LaunchTracker() {
    }

    public static void addParams(Map<String, Object> values) {
        params.putAll(values);
    }

    public static void addTime(String key, long value) {
        times.put(key, value);
    }

    public static void addExtras(Map<String, Object> values) {
        extras.putAll(values);
    }
}

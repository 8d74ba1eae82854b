/*
 * Static entry points that forward launch parameters, named timing values and extra fields
 * unchanged to the matching LaunchTracker methods.
 */
package com.didi.tools.performance;

import com.didi.tools.performance.launch.LaunchTracker;

import java.util.Map;

public class LaunchFacade {

    public static void addParams(Map<String, Object> params) {
        LaunchTracker.addParams(params);
    }

    public static void addTime(String key, long value) {
        LaunchTracker.addTime(key, value);
    }

    public static void addExtras(Map<String, Object> params) {
        LaunchTracker.addExtras(params);
    }
}

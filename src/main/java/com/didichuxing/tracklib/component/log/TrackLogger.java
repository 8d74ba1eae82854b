/*
 * Static front end that routes category logs to a single shared LogDelegate. init installs a
 * DefaultLogDelegate when a context is given. Each log method forwards only while
 * ConfigUtils.isLogEnabled() is true and a delegate exists; otherwise the message is dropped
 * without error.
 */
package com.didichuxing.tracklib.component.log;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.ITrackerContext;

public class TrackLogger {

    /**
     * Shared by every caller. Being public and static, it can be assigned directly, and init keeps
     * any non-null value it finds.
     */
    public static LogDelegate delegate;
    public static String riskTag = "risk";
    public static String heartBeatTag = "heartBeat";
    public static String distractionTag = "distraction";
    public static String joltTag = "jolt";
    public static String interfaceTag = "interface";
    public static String networkTag = "network";
    public static String apolloTag = "Apollo";
    public static String otherTag = "other";

    public static void init(ITrackerContext iTrackerContext) {
        if (iTrackerContext == null) {
            return;
        }
        // An existing delegate is kept, so repeated init calls never replace it. For the
        // designated-driver app source no default is installed, and logging stays off unless the
        // field is assigned directly.
        if (delegate == null && iTrackerContext.getAppSource() != AppSource.DIDI_DESIGNATED_DRIVER) {
            delegate = new DefaultLogDelegate();
        }
    }

    public static void logNetwork(String content) {
        // Both checks run on every call, so a message logged before init or while logging is
        // disabled is lost, not queued.
        if (com.didichuxing.tracklib.util.ConfigUtils.isLogEnabled() && delegate != null) {
            delegate.logNetwork(content);
        }
    }

    public static void logDistraction(String content) {
        if (com.didichuxing.tracklib.util.ConfigUtils.isLogEnabled() && delegate != null) {
            delegate.logDistraction(content);
        }
    }

    public static void logInterface(String content) {
        if (com.didichuxing.tracklib.util.ConfigUtils.isLogEnabled() && delegate != null) {
            delegate.logInterface(content);
        }
    }

    public static void logHeartBeat(String content) {
        if (com.didichuxing.tracklib.util.ConfigUtils.isLogEnabled() && delegate != null) {
            delegate.logHeartBeat(content);
        }
    }

    public static void logRisk(String content) {
        if (com.didichuxing.tracklib.util.ConfigUtils.isLogEnabled() && delegate != null) {
            delegate.logRisk(content);
        }
    }

    public static void logRiskDetail(String tag, String eventNames, String content) {
        if (com.didichuxing.tracklib.util.ConfigUtils.isLogEnabled() && delegate != null) {
            delegate.logRiskDetail(tag, eventNames, content);
        }
    }
}

/*
 * Sends tracking events and reads an id through a reporting SDK class that is looked up by name at
 * runtime, so the code runs without that class being linked. The single instance looks up the
 * class once in its constructor. Each public method checks the result of that lookup and, if the
 * class was found, passes the class, method name, parameter types and arguments to
 * Reflector.invoke.
 */
package com.didichuxing.upgrade.track;

import com.didichuxing.upgrade.common.Reflector;

import java.util.Map;

/**
 * 通过反射调用 OmegaSDK 上报
 */
public class OmegaTracker {

    /**
     * If the lookup fails, the field stays null and every later call does nothing; getOmegaId then
     * returns an empty string.
     */
    private OmegaTracker() {
        try {
            omegaSdkClass = Class.forName("com.didichuxing.omega.sdk.init.OmegaSDK");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static OmegaTracker getInstance() {
        return Holder.INSTANCE;
    }

    public void trackEvent(String eventName) {
        if (null != omegaSdkClass) {
            Reflector.invoke(omegaSdkClass, "trackEvent", new Class[]{String.class},
                    new Object[]{eventName});
        }
    }

    public void trackEvent(String eventName, Map<String, Object> params) {
        if (null != omegaSdkClass) {
            Reflector.invoke(omegaSdkClass, "trackEvent", new Class[]{String.class, Map.class},
                    new Object[]{eventName, params});
        }
    }

    public String getOmegaId() {
        String omegaId = "";
        if (null != omegaSdkClass) {
            omegaId = (String) Reflector.invoke(omegaSdkClass, "getOmegaId", null, null);
        }
        return omegaId;
    }

    private Class<?> omegaSdkClass;

    /**
     * Holder is initialised only on the first getInstance call, so the class lookup runs once,
     * lazily, under the JVM's class-initialisation lock.
     */
    private static class Holder {
        public static final OmegaTracker INSTANCE = new OmegaTracker();
    }
}

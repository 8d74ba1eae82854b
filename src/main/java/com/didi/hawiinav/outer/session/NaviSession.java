package com.didi.hawiinav.outer.session;

import com.didi.nav.sdk.common.utils.DeviceUtils;

import java.util.UUID;

/** A navigation session: one run of guidance from its start to its end. */
public class NaviSession {
    /** The id route requests carry for this run of the app, made when first asked. */
    private static String sessionId;

    public static synchronized String sessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /** The device's id, as the navigation kit tells it. */
    public static String deviceId() {
        return DeviceUtils.getDeviceId();
    }
}

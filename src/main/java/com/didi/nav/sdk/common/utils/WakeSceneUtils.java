package com.didi.nav.sdk.common.utils;

import com.didi.map.sdk.assistant.ui.WakeScene;

/**
 * Maps a dynamic route window's kind (1 jam, 2 traffic event, 3 charge, anything else a plain
 * better route) to the voice assistant's wake scene and to the event type the reports carry.
 */
public final class WakeSceneUtils {
    public static final int WINDOW_JAM = 1;
    public static final int WINDOW_EVENT = 2;
    public static final int WINDOW_CHARGE = 3;

    private WakeSceneUtils() {
    }

    /** Only the charge window has a wake scene (the assistant asks whether to take the toll road). */
    public static WakeScene toWakeScene(int windowType) {
        return windowType == WINDOW_CHARGE ? WakeScene.RAPID_CHARGE : null;
    }

    public static String toEventType(int windowType) {
        switch (windowType) {
            case WINDOW_JAM:
                return "jam";
            case WINDOW_EVENT:
                return "event";
            case WINDOW_CHARGE:
                return "charge";
            default:
                return "better";
        }
    }
}

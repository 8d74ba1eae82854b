/*
 * Reads share-track switches and parameters from Apollo toggles, querying the toggle again on
 * every call. The boolean getters return a toggle's allow() directly. The navi-voice getters read
 * the speak and timeout parameters only when that toggle is allowed, and otherwise return the same
 * default they pass to the parameter read.
 */
package com.didi.map.sdk.sharetrack.config;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo;

public class ShareTrackConfig {
    private static final String ANCHORPOINT_UPLOAD_TOGGLE = "driver_android_anchorpoint_upload_toggle";
    private static final String USE_PUSH_TOGGLE = "android_upload_driver_status_use_push";
    private static final String NAVI_VOICE_TOGGLE = "navi_start_voice_new";

    public static boolean isAnchorPointUploadEnabled() {
        return Apollo.getToggle(ANCHORPOINT_UPLOAD_TOGGLE).allow();
    }

    public static boolean isUseDriverStatusPush() {
        return Apollo.getToggle(USE_PUSH_TOGGLE).allow();
    }

    public static boolean isNaviVoiceEnabled() {
        return Apollo.getToggle(NAVI_VOICE_TOGGLE).allow();
    }

    public static int getNaviSpeakConfig() {
        hundredthirtysixtndcvtdbo toggle = Apollo.getToggle(NAVI_VOICE_TOGGLE);
        if (toggle.allow()) {
            // The cast unboxes to int, so a stored value that is not an Integer throws
            // ClassCastException.
            return (Integer) toggle.hundredthirtysixseqtrsa().getParam("speak", (Object) Integer.valueOf(0));
        }
        return 0;
    }

    public static int getNaviTimeout() {
        hundredthirtysixtndcvtdbo toggle = Apollo.getToggle(NAVI_VOICE_TOGGLE);
        if (toggle.allow()) {
            // The default is 10 * 60 * 1000 = 600000 ms, ten minutes; it is given to getParam and
            // also returned when the toggle is off.
            return (Integer) toggle.hundredthirtysixseqtrsa().getParam("timeout", (Object) Integer.valueOf(10 * 60 * 1000));
        }
        return 10 * 60 * 1000;
    }

    public static int getNaviVoiceVersion() {
        // Fixed at 1; no toggle is consulted.
        return 1;
    }
}

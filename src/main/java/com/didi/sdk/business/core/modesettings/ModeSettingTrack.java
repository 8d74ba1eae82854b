package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.TrackApi;

/** The mode settings page's close event, to the app's tracker. */
public final class ModeSettingTrack {
    static final String EVENT_CLOSE = "hh_mode_setting_close_ck";

    private ModeSettingTrack() {
    }

    public static void trackClose() {
        TrackApi tracker = TrackApi.getInstance();
        if (tracker != null) {
            tracker.trackEvent(EVENT_CLOSE);
        }
    }
}

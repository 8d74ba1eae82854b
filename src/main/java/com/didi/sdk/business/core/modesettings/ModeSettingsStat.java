package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.TrackApi;

/** The good-order card's show and click events on the mode settings page, to the app's tracker. */
public final class ModeSettingsStat {
    static final String EVENT_CARD_SHOW = "hh_mode_setting_good_order_card_sw";
    static final String EVENT_CARD_CLICK = "hh_mode_setting_good_order_card_ck";

    private ModeSettingsStat() {
    }

    public static void reportCardShow() {
        track(EVENT_CARD_SHOW);
    }

    public static void reportCardClick() {
        track(EVENT_CARD_CLICK);
    }

    private static void track(String event) {
        TrackApi tracker = TrackApi.getInstance();
        if (tracker != null) {
            tracker.trackEvent(event);
        }
    }
}

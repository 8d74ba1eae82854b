package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.TrackApi;

import java.util.HashMap;
import java.util.Map;

/** Reports each listen-mode submit, with what it sends, to the app's tracker. */
public final class ListenModeReporter {
    static final String EVENT_SUBMIT = "hh_listen_mode_submit";

    private ListenModeReporter() {
    }

    public static void report(Map<String, Object> params) {
        TrackApi tracker = TrackApi.getInstance();
        if (tracker != null) {
            tracker.trackEvent(EVENT_SUBMIT, new HashMap<>(params));
        }
    }
}

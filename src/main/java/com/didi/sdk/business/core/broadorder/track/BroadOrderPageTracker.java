package com.didi.sdk.business.core.broadorder.track;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** Tracks the show of a pulled order's card: the page it shows over and whether the assistant window is out. */
public final class BroadOrderPageTracker {

    private BroadOrderPageTracker() {
    }

    public static void trackPageShow(boolean assistantWindowShown, String pageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageName);
        params.put("window_shown", assistantWindowShown ? 1 : 0);
        EventTracker.get().track("hh_broadorder_card_sw", params);
    }
}

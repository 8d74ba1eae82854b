/*
 * The toggle handle for bt_track_event_sample is fetched once, at class load. isEnabled then asks
 * that handle on every call.
 */
package com.didi.loc.btclient.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import java.util.HashMap;

public class TrackEventToggle {

    private static ApolloToggle2 toggle = Apollo.getToggle("bt_track_event_sample");

    private static HashMap<String, Long> lastTrackTimes = new HashMap<>();

    public static boolean isEnabled() {
        return toggle.isAllowed();
    }
}

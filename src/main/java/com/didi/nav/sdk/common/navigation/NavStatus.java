package com.didi.nav.sdk.common.navigation;

import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.navi.core.model.NavArrivedEventBackInfo;

/** What a trip page hears of the navigation it runs: its voice and the arrival/off-route events. */
public final class NavStatus {
    private NavStatus() {
    }

    public interface NavListener {
        /** The navigation's voice: each broadcast, and the hint texts shown with the route. */
        interface RouteListener {
            void onVoice(VoiceBroadcastData data);

            void onRouteText(String text);
        }

        /** Arrival at the end (with the road named), leaving the route, and the new route asked for it. */
        interface ArrivalListener {
            void onArrive(String roadName, NavArrivedEventBackInfo info);

            void onOffRoute();

            void onReroute();
        }
    }
}

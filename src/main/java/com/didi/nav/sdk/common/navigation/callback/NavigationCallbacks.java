package com.didi.nav.sdk.common.navigation.callback;

import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.NavStatus;

/** The navigation's callbacks to a trip presenter. */
public interface NavigationCallbacks {

    /** The navigation's voice (given to the navigator's setOnVoiceListener): each broadcast, and the route's hint texts. */
    interface OnVoiceListener extends NavStatus.NavListener.RouteListener {
        void onVoiceData(VoiceBroadcastData voiceData);

        void onMessage(String message);

        @Override
        default void onVoice(VoiceBroadcastData data) {
            onVoiceData(data);
        }

        @Override
        default void onRouteText(String text) {
            onMessage(text);
        }
    }

    /** The whole route was shown on the map (the full-road view), or no longer. */
    interface OnFullRoadToggleListener {
        void onToggle(boolean showFullRoad);
    }
}

package com.didi.nav.sdk.common.navigation.view;

import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.NavStatus;

/** The navigation page's contract, as a trip presenter hears it. */
public interface NavigationContract {

    /**
     * The navigation's voice as a trip presenter hears it (given to the navigator's setVoiceListener):
     * each broadcast, and the distance left as the navigation tells it.
     */
    interface VoiceListener extends NavStatus.NavListener.RouteListener {
        void onBroadcast(VoiceBroadcastData voiceData);

        void onDistanceUpdate(String leftDistance);

        @Override
        default void onVoice(VoiceBroadcastData data) {
            onBroadcast(data);
        }

        /** The route's hint texts are not the distance left: this listener takes none. */
        @Override
        default void onRouteText(String text) {
        }
    }
}

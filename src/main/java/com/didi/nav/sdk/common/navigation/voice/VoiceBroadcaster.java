package com.didi.nav.sdk.common.navigation.voice;

import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.NavStatus;

/** The navigation's voice broadcasts, as a trip presenter hears them. */
public final class VoiceBroadcaster {
    private VoiceBroadcaster() {
    }

    /** Each broadcast, and the hint texts shown with the route (given to the navigator's setVoiceListener). */
    public interface Listener extends NavStatus.NavListener.RouteListener {
        void onBroadcastText(String text);

        void onBroadcast(VoiceBroadcastData data);

        @Override
        default void onVoice(VoiceBroadcastData data) {
            onBroadcast(data);
        }

        @Override
        default void onRouteText(String text) {
            onBroadcastText(text);
        }
    }
}

package com.didi.nav.sdk.common.nav.engine;

import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.NavStatus;

/** The navigation engine's callbacks, as a trip presenter hears them. */
public interface NavigationCallbacks {

    /** The navigation's voice (given to the navigator's setListener): each broadcast, and the route it is of. */
    interface VoiceCallback extends NavStatus.NavListener.RouteListener {
        void onRouteId(String routeId);

        void onVoiceBroadcast(VoiceBroadcastData data);

        @Override
        default void onVoice(VoiceBroadcastData data) {
            onVoiceBroadcast(data);
        }

        /** The route's hint texts name no route id: this callback takes none. */
        @Override
        default void onRouteText(String text) {
        }
    }
}

package com.didi.nav.sdk.common.navigation.contract;

import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;

/** What the navigation page asks of its order page. */
public interface NavigationContract {

    /** The order page: the height of its window at the bottom of the screen. */
    interface OrderViewCallback {
        int getBottomWindowHeight();
    }

    /** Hears the route server's errors. */
    interface ServerErrorListener {
    }

    /** Hears the navigation's voice: each broadcast, and the hint texts shown with the route. */
    interface VoiceListener {
        void onVoice(VoiceBroadcastData voiceData);

        void onVoiceText(String text);
    }

    /** Hears whether the navigation's panel background shows over the map. */
    interface OffsetListener {
        void onOffsetChanged(boolean showBackground);
    }

    /** Hears whether the route now ends at the order's end (every way point passed) or at a way point. */
    interface WayPointListener {
        void onRouteEndChanged(boolean isEnd);
    }
}

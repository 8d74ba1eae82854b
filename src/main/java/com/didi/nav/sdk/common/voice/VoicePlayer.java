package com.didi.nav.sdk.common.voice;

import com.didi.nav.sdk.common.broadcast.VoiceBroadcastManager;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;

/** Plays a page's navigation voice through the kit's broadcast queue. */
public final class VoicePlayer {
    private VoicePlayer() {
    }

    public static void play(VoiceBroadcastData data) {
        if (data != null) {
            VoiceBroadcastManager.getInstance().getDispatcher().enqueue(data, null);
        }
    }
}

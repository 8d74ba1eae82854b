package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.ui.VoiceCard;
import com.didi.nav.sdk.common.utils.NavLog;

/** Hears the voice assistant card the navigation view shows: its result once shown (0 shown, else why not). */
public class AssistantCallback {
    private static final String TAG = "AssistantCallback";

    public void onCardShown(VoiceCard voiceCard, int result) {
        NavLog.info(TAG, "onCardShown card:" + voiceCard + ", result:" + result);
    }
}

package com.didi.map.sdk.assistant.track;

import android.content.Context;

import com.didi.map.sdk.assistant.spi.TrackerHub;

import java.util.Map;

/** The assistant's tracking of a page's events, handed to the plug-in's tracker (TrackerHub). */
public final class AssistantTracker {
    private static final AssistantTracker INSTANCE = new AssistantTracker();

    private AssistantTracker() {
    }

    public static AssistantTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, int appId, String tag, int level, String code, Map extras) {
        TrackerHub.getInstance().track(context, appId, tag, level, code, extras);
    }
}

/*
 * Lazily created singleton that finds one Tracker provider at construction and forwards track
 * calls to it.
 */
package com.didi.map.sdk.assistant.spi;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Map;

public class TrackerHub {

    private Tracker tracker;

    private TrackerHub() {
        // the last provider found wins
        for (Tracker tracker : ServiceLoader.load(Tracker.class)) {
            this.tracker = tracker;
        }
    }

    public static TrackerHub getInstance() {
        return Holder.getInstance();
    }

    /**
     * The code argument is passed on as the tracker's message.
     */
    public void track(Context context, int aipId, String tag, int level, String code, Map extras) {
        // Drops the event silently when no tracker was registered or the context is null.
        if (tracker != null && context != null) {
            tracker.track(context, aipId, tag, level, code, extras);
        }
    }

    private static final class Holder {
        private static TrackerHub instance = new TrackerHub();

        public static TrackerHub getInstance() {
            return instance;
        }
    }
}

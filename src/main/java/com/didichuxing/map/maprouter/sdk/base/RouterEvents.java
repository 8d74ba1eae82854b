package com.didichuxing.map.maprouter.sdk.base;

/** Events the router posts on the event bus for the pages over the map. */
public final class RouterEvents {
    private RouterEvents() {
    }

    /** The navigator's voice started or stopped repeating its last prompt. */
    public static class RepeatPlayEvent {
        public final boolean isRepeat;

        public RepeatPlayEvent(boolean isRepeat) {
            this.isRepeat = isRepeat;
        }
    }
}

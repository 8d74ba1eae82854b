package com.didi.map.sdk.assistant.event;

/** Events of a multi-turn dialogue, posted on the EventBus. */
public final class MultiTurnEvents {
    private MultiTurnEvents() {
    }

    /** The dialogue has ended. */
    public static class Finish {
    }

    /** Enter (enabled true) or leave (enabled false) the multi-turn dialogue. */
    public static class Exit {
        public boolean enabled;
    }
}

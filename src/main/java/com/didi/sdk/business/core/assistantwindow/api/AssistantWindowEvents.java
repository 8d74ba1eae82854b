package com.didi.sdk.business.core.assistantwindow.api;

/** The assistant window's events. */
public final class AssistantWindowEvents {

    private AssistantWindowEvents() {
    }

    /** Hears the window's state change: its main state (none, listening, order, embedded order) and sub-state. */
    public interface Listener {
        void onStateChanged(int mainState, int subState);
    }
}

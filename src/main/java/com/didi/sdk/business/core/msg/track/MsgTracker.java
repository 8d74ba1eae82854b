package com.didi.sdk.business.core.msg.track;

/**
 * The message center's tracking.
 */
public final class MsgTracker {

    private MsgTracker() {
    }

    /** Tracks the message center's events for the app; a message center config may carry one. */
    public interface ITrackerDelegate {
    }
}

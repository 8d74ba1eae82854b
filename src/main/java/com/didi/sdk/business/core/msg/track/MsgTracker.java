package com.didi.sdk.business.core.msg.track;

import com.didi.sdk.business.api.EventTracker;

/**
 * The message center's tracking.
 */
public final class MsgTracker {

    private MsgTracker() {
    }

    /** Tracks a message center event, the message's statistics content its label. */
    public static void track(String eventId, String content) {
        EventTracker.getInstance().trackEvent(eventId, content, null);
    }

    /** Tracks the message center's events for the app; a message center config may carry one. */
    public interface ITrackerDelegate {
    }
}

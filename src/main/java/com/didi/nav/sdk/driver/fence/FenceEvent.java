package com.didi.nav.sdk.driver.fence;

import com.didi.map.outer.model.CircleOptions;

/** Posted to a map page to put up (event type 1) or take down (any other) a round fence, with whom it tells. */
public class FenceEvent {
    private final long fenceId;
    private final int eventType;
    private final CircleOptions circleOptions;
    private final FenceListener listener;

    public FenceEvent(long fenceId, int eventType, CircleOptions circleOptions, FenceListener listener) {
        this.fenceId = fenceId;
        this.eventType = eventType;
        this.circleOptions = circleOptions;
        this.listener = listener;
    }

    public long getFenceId() {
        return fenceId;
    }

    public int getEventType() {
        return eventType;
    }

    public CircleOptions getCircleOptions() {
        return circleOptions;
    }

    public FenceListener getListener() {
        return listener;
    }
}

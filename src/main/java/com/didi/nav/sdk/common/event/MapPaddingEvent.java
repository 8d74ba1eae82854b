package com.didi.nav.sdk.common.event;

/** Posted when the navigation map's padding changes (pixels). */
public class MapPaddingEvent {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public MapPaddingEvent(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

package com.didi.nav.sdk.common.navigation.event;

/** Posted when the navigation map's padding changes (pixels), with whether the road condition bar shows. */
public class NavPaddingEvent {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final boolean roadConditionShowing;

    public NavPaddingEvent(int left, int top, int right, int bottom, boolean roadConditionShowing) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.roadConditionShowing = roadConditionShowing;
    }
}

package com.didi.nav.sdk.driver.data.event;

/** Posted when the play-order panel changes the room it keeps on the map: its bottom and side insets (px). */
public class PlayOrderMapMarginEvent {
    private final int bottomMargin;
    private final int paddingLeft;
    private final int paddingRight;

    public PlayOrderMapMarginEvent(int bottomMargin, int paddingLeft, int paddingRight) {
        this.bottomMargin = bottomMargin;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }
}

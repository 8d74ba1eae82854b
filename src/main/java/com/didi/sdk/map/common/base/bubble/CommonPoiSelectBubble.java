package com.didi.sdk.map.common.base.bubble;

/** The plain text bubble over a map page's pin, with or without an arrow to its right. */
public class CommonPoiSelectBubble extends Bubble {
    private CharSequence text;
    private boolean showRightArrow;
    private boolean shown;

    public CommonPoiSelectBubble setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
        return this;
    }

    public void show() {
        shown = true;
    }
}

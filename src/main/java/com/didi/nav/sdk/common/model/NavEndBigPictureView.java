package com.didi.nav.sdk.common.model;

/** The end-of-navigation big picture: whether its window is shown. */
public class NavEndBigPictureView {
    private boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}

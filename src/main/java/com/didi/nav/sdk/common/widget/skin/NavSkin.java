package com.didi.nav.sdk.common.widget.skin;

/** The colours of the navigation view's panels and texts. */
public interface NavSkin {
    int getPanelColor();

    int getTextColor();
}

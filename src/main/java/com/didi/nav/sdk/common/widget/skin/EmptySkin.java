package com.didi.nav.sdk.common.widget.skin;

import android.graphics.Color;

/** The blank skin: no panel colour, the texts as the plain skin has them. */
public final class EmptySkin implements NavSkin {
    private static final EmptySkin INSTANCE = new EmptySkin();

    private EmptySkin() {
    }

    public static EmptySkin getInstance() {
        return INSTANCE;
    }

    @Override
    public int getPanelColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
}

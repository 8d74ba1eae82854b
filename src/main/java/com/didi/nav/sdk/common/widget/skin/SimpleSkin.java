package com.didi.nav.sdk.common.widget.skin;

import android.graphics.Color;

/** The plain skin: dark panels with white text. */
public final class SimpleSkin implements NavSkin {
    private static final SimpleSkin INSTANCE = new SimpleSkin();

    private SimpleSkin() {
    }

    public static SimpleSkin getInstance() {
        return INSTANCE;
    }

    @Override
    public int getPanelColor() {
        return Color.parseColor("#E6333333");
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
}

package com.didi.nav.sdk.common.widget.skin;

/** The navigation kit's skin switch: keeps the day/night and fast-navigation modes. */
public final class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private boolean nightMode;
    private boolean fastNavi;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setFastNavi(boolean fastNavi) {
        this.fastNavi = fastNavi;
    }

    public boolean isFastNavi() {
        return fastNavi;
    }
}

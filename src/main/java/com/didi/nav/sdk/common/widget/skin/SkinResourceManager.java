package com.didi.nav.sdk.common.widget.skin;

/** The navigation skin's resources: which set, day or night, its lookups take. */
public final class SkinResourceManager {
    private static final SkinResourceManager INSTANCE = new SkinResourceManager();
    private boolean nightMode;

    private SkinResourceManager() {
    }

    public static SkinResourceManager getInstance() {
        return INSTANCE;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }
}

package com.didi.nav.sdk.common.widget.skin;

/** The navigation kit's colour skin: keeps whether the fast-navigation colours are in use. */
public final class SkinColorManager {
    private static final SkinColorManager INSTANCE = new SkinColorManager();
    private boolean fastNavi;

    private SkinColorManager() {
    }

    public static SkinColorManager getInstance() {
        return INSTANCE;
    }

    public void setFastNavi(boolean fastNavi) {
        this.fastNavi = fastNavi;
    }

    public boolean isFastNavi() {
        return fastNavi;
    }
}

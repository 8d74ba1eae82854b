package com.didi.nav.sdk.common.navi;

/** The navigation's display modes: what handles the keys while a mode's part (light bar, voice) is shown. */
public interface NavMode {
    interface KeyHandler {
        boolean onKeyDown(int keyCode, android.view.KeyEvent event);
    }
}

package com.didi.nav.sdk.driver.widget;

import android.view.KeyEvent;

/** Handles the keys pressed on a trip page's order view, and says whether the big voice mode is shown. */
public interface VoiceKeyListener {
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean isBigModeVisible();
}

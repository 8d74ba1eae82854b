package com.didi.nav.sdk.driver.fullscreen;

import android.os.CountDownTimer;

/**
 * Whether the order page's navigation shows full screen, and the countdown after which it goes full
 * screen (the navigator's full-screen time).
 */
public final class FullScreenManager {
    private static final FullScreenManager INSTANCE = new FullScreenManager();

    private boolean fullScreen;
    private CountDownTimer countDown;

    private FullScreenManager() {
    }

    public static FullScreenManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFullScreen() {
        return fullScreen;
    }

    public synchronized void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** Goes full screen once the given seconds have passed, in place of a countdown already running. */
    public synchronized void startCountDown(int seconds) {
        cancelCountDown();
        countDown = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                synchronized (FullScreenManager.this) {
                    countDown = null;
                    fullScreen = true;
                }
            }
        }.start();
    }

    public synchronized boolean isCountingDown() {
        return countDown != null;
    }

    public synchronized void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    /** The page is gone: no countdown and not full screen. */
    public synchronized void release() {
        cancelCountDown();
        fullScreen = false;
    }
}

/*
 * Sign-in kit: the code pages' countdown to the next
 * try, handed on to the platform's CountDownTimer; its listener hears each tick and the end.
 */
package com.didi.unifylogin.utils;

import android.os.CountDownTimer;

public class CountDownHelper {
    private final CountDownTimer timer;

    public interface Listener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public CountDownHelper(long millisInFuture, long interval, final Listener listener) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    /** Starts the countdown, or starts it over. */
    public void start() {
        timer.cancel();
        timer.start();
    }
}

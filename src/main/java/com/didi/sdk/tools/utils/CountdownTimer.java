package com.didi.sdk.tools.utils;

/**
 * A main-thread count-down that tells a callback of each tick and of the end: the count-down of
 * {@link LocalCountDownTimer} with its two steps handed to a {@link Callback}.
 */
public class CountdownTimer extends LocalCountDownTimer {

    private final Callback callback;

    public CountdownTimer(long millisInFuture, long countDownInterval, Callback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    public interface Callback {
        void onTick(long msUntilFinished);

        void onFinish();
    }
}

package com.peltelin.driver.testing;

import com.didi.sdk.business.api.TtsApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hears the speech service: the stream type (the play level) of each prompt it starts, in order. */
public final class SpokenPrompts implements TtsApi.Listener {

    public final List<Integer> started = new CopyOnWriteArrayList<>();

    @Override
    public void onData(int streamType, byte[] audio, int length) {
    }

    @Override
    public void onStart(int streamType) {
        started.add(streamType);
    }

    @Override
    public void onPause(int streamType) {
    }

    @Override
    public void onResume(int streamType) {
    }

    @Override
    public void onStop(int streamType) {
    }

    @Override
    public void onError(int streamType) {
    }
}

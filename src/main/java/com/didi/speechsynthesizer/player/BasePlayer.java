package com.didi.speechsynthesizer.player;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioBuffer;
import com.didi.speechsynthesizer.data.AudioSource;

/**
 * State shared by the players that read synthesized audio: where it comes from, how it plays and
 * whom they tell. onStop pauses; release stops for good without a finish notice.
 */
public abstract class BasePlayer implements PlayerControl {
    protected volatile boolean stopped = false;
    protected volatile boolean stopping = false;
    protected volatile boolean released = false;
    protected volatile boolean paused = false;
    protected volatile boolean playing = false;
    protected volatile boolean endReached = false;
    protected volatile boolean userStopped = false;
    protected volatile boolean failed = false;

    protected AudioSource source;
    protected AudioBuffer buffer;
    protected PlayerConfig config;
    protected PlayerCallback callback;
    protected PlayerListener listener;

    protected abstract void pause(boolean pause);

    protected abstract void stop(boolean force, boolean notify);

    @Override
    public void onStop() {
        pause(true);
    }

    @Override
    public void release() {
        stop(true, false);
        released = true;
    }
}

/*
 * Abstract base that keeps playback flags, config, data and the listener for subclasses. onStop
 * and onHalt both route to stopInternal overloads whose bodies here are empty, so the actual
 * stopping is done by subclass overrides.
 */
package com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo;

import com.didi.speechsynthesizer.config.ConfigManager;
import com.didi.speechsynthesizer.data.SpeechData;

abstract public class BasePlayer implements PlayerControl {
    protected boolean stopped = false;
    protected boolean playing = false;
    protected boolean finished = false;
    protected boolean failed = false;
    protected boolean paused;
    protected boolean canceled = false;

    protected volatile boolean running = false;
    protected ConfigManager config;
    protected SpeechData data;

    protected PlayerListener listener;

    /**
     * Static, so one value is shared by every player and read through getNoticeLayout.
     */
    private static int noticeLayout = 3;

    public static int getNoticeLayout() {
        return noticeLayout;
    }

    @Override
    public void onStop() {
        stopInternal(true);
    }

    @Override
    public void onHalt() {
        stopInternal(true, false);
    }

    @Deprecated
    protected void stopInternal(boolean result) {

    }

    @Deprecated
    protected void stopInternal(boolean result, boolean notice) {

    }

}

package com.didi.sdk.audiorecorder.utils;

/** Counts the recorder's events by type and code (what a start or stop reports). */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void track(int type, String code) {
        AudioLogger.log("track type=" + type + ", code=" + code);
    }
}

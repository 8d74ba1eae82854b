package com.didi.sdk.audiorecorder.debug;

/** A test hook, looked up among the providers: when it says so, a start fails on purpose. */
public interface ExceptionProbe {
    boolean shouldThrow();
}

package com.didi.sdk.audiorecorder.helper.recorder.callback;

/** The listener of the extended detection's stream; no file calls a member on it. */
public interface DetectStreamListener {
}

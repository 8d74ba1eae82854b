package com.didi.safety.onesdk;

/**
 * Where the camera preview's frame callbacks stand for the frame dumper: running, or at the last
 * frame of a session.
 */
public enum PreviewCallbackStatus {
    CALLBACK_RUNNING,
    CALLBACK_LAST
}

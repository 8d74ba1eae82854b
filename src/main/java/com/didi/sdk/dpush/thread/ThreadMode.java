package com.didi.sdk.dpush.thread;

/** The thread a push subscriber is called on. */
public enum ThreadMode {
    MAIN, ASYNC, BACKGROUND
}

package com.didi.map.sdk.assistant.ui;

/** The window a wake scene is shown in (a route offer card): how long it still shows, and closing it. */
public interface SceneHost {
    /** The time the window still shows, in ms. */
    long getRemainTime();

    void finish();
}

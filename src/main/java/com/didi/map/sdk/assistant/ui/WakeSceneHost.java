package com.didi.map.sdk.assistant.ui;

/** The window of a wake scene, as a page registers it with the assistant. */
public interface WakeSceneHost extends SceneHost {
}

package com.didi.map.sdk.assistant.event;

/** A wake scene was left and its view removed. */
public class SceneQuitEvent {
}

package com.didi.map.sdk.assistant.event;

/** The assistant should start listening for its wake word again. */
public class RestartEvent {
}

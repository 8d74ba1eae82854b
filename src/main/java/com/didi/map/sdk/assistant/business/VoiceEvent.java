package com.didi.map.sdk.assistant.business;

/** One voice request that a voice provider runs. */
public class VoiceEvent {
}

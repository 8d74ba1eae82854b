package com.didi.map.sdk.assistant.business;

/** Hears the result of a voice request that a voice provider runs. */
public interface VoiceResultListener {
}

package com.didi.map.sdk.assistant.business;

/** One prompt the assistant plays: a voice item under the name the manager and its wake scenes use. */
public class VoicePrompt extends VoiceItem {

    public VoicePrompt(int voiceItemType, String text, String path, String key) {
        super(voiceItemType, text, path, key);
    }

    public VoicePrompt(int voiceItemType, String text, String path, String key, int voiceType) {
        super(voiceItemType, text, path, key, voiceType);
    }
}

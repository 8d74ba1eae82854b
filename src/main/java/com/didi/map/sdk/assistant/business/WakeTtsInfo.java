package com.didi.map.sdk.assistant.business;

/**
 * A navigation voice text the assistant says when it opens a wake scene: the prompt (its kind,
 * text, key and priority as the voice type) and its place in the player's queue.
 */
public class WakeTtsInfo extends VoicePrompt {
    public final int sequence;

    public WakeTtsInfo(String text, int textType, int priority, int sequence, String extra) {
        super(textType, text, null, extra, priority);
        this.sequence = sequence;
    }
}

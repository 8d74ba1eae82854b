package com.didi.map.sdk.assistant.ui;

/** One line of the voice view: what the driver said, or what the assistant shows (a prompt, an intent, a tip). */
public class VoiceViewItem {
    public static final int TYPE_USER = 1;
    public static final int TYPE_ASSISTANT = 2;
    public static final int TYPE_TIPS = 3;

    private final int type;
    private final String text;

    public VoiceViewItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "VoiceViewItem(" + type + ", " + text + ")";
    }
}

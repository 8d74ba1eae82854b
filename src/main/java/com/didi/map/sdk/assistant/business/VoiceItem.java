/*
 * Carries one playable voice entry: spoken or shown text, a resource path, an item type, an event
 * key and a voice type, plus an interruptible flag. Only the text and the interruptible flag can
 * change after construction.
 */
package com.didi.map.sdk.assistant.business;

public class VoiceItem {
    private String text;
    private String path;
    private int type;
    private String eventId;
    private int voiceType;


    /**
     * Text-only form: type and voiceType stay 0, path and eventId stay null, and interruptible
     * stays false.
     */
    public VoiceItem(String text) {
        this.text = text;
    }

    /**
     * The key argument is stored as eventId, and voiceType is left at 0.
     */
    public VoiceItem(int voiceItemType, String text, String path, String key) {
        this.type = voiceItemType;
        this.text = text;
        this.path = path;
        this.eventId = key;
    }

    public VoiceItem(int voiceItemType, String text, String path, String key, int voiceType) {
        this.type = voiceItemType;
        this.text = text;
        this.path = path;
        this.eventId = key;
        this.voiceType = voiceType;
    }


    public int getType() {
        return type;
    }

    public int getVoiceType() { return voiceType; }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {return eventId;}

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }

    public boolean isInterruptible() {
        return interruptible;
    }

    public void setInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
    }

    private boolean interruptible;
}

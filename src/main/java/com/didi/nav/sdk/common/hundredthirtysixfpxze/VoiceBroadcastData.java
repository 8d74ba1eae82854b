/*
 * Holds one voice prompt: its text or audio bytes, a file path, an event id and several type
 * codes, plus timing, route distance, priority and extra data. Each constructor fills a different
 * subset, and fields it leaves out keep the Java defaults of 0 or null. The engine constructor
 * turns the numeric text id into the eventId string, stores level under voiceType and stores flag
 * under subtype.
 */
package com.didi.nav.sdk.common.hundredthirtysixfpxze;

public class VoiceBroadcastData {
    public int type;
    public int voiceType;
    public String text;
    public String path;
    public String eventId;
    public int subtype;
    /**
     * The array is stored as passed, without a copy, so later changes the caller makes to it show
     * here.
     */
    public byte[] audioData;
    public int duration;
    public long startTime;
    public long endTime;
    /** Where along the route the engine's text applies (metres), its priority and its extra data. */
    public int distance;
    public int priority;
    public String extra;


    /**
     * Text-only prompt; every other field stays 0 or null.
     */
    public VoiceBroadcastData(String text) {
        this.text = text;
    }

    /**
     * Fills text, audio and timing together; distance, priority and extra stay 0 or null.
     */
    public VoiceBroadcastData(int type, String text, String path, String eventId, int voiceType, int subtype, byte[] audioData, int duration, long startTime, long endTime) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType=voiceType;
        this.subtype = subtype;
        this.audioData = audioData;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** A broadcast from the navigation engine's spoken text: its id, start, level, kind, audio, distance, priority, path, flag and extra. */
    public VoiceBroadcastData(int textId, long startTime, int level, int type, byte[] audio, int distance, int priority,
                              String path, int flag, String extra) {
        // For example, textId 42 is stored as eventId "42"; text stays null and can be filled
        // later through setText.
        this.eventId = String.valueOf(textId);
        this.startTime = startTime;
        this.voiceType = level;
        this.type = type;
        this.audioData = audio;
        this.distance = distance;
        this.priority = priority;
        this.path = path;
        this.subtype = flag;
        this.extra = extra;
    }

    /**
     * Same as the four-argument form, plus voiceType.
     */
    public VoiceBroadcastData(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType=voiceType;
    }

    public VoiceBroadcastData(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getText() {
        return text;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPath() {
        return path;
    }

    /**
     * The only setter, letting text be filled or replaced after construction, for example on
     * prompts built by the engine constructor.
     */
    public void setText(String text) {
        this.text = text;
    }

    public int getSubtype() {
        return subtype;
    }

    /** 1 for the prompts that are spoken even outside the full navigation. */
    public int getPriority() {
        return priority;
    }

    /**
     * Logs the identifying fields only; audio, timing, distance, priority and extra are left out.
     */
    @Override
    public String toString() {
        return "(" +
                "type:" + type + ", " +
                "text:" + text + ", " +
                "path:" + path + ", " +
                "eventId:" + eventId + ", "+
                "voiceType:" + voiceType+", "+
                "subtype=" + subtype +
                ")";
    }
}

package com.didi.navi.outer.navigation;

/**
 * A text the navigation engine wants spoken: the text and its trace copy, its kind and sub-kind,
 * and the playing details (level, priority, sequence, the audio and its path) the voice players use.
 */
public class TtsTextInfo {
    public String text;
    public String traceText;
    public int textId;
    public int type;
    public int subType;
    public int textType;
    public int level;
    public int priority;
    public int sequence;
    public int distance;
    public int flag;
    public long startTime;
    public byte[] audio;
    public String path;
    public String extra;

    @Override
    public String toString() {
        return "TtsTextInfo{text=" + text + ", type=" + type + ", subType=" + subType + ", textType=" + textType
                + ", priority=" + priority + ", sequence=" + sequence + "}";
    }
}

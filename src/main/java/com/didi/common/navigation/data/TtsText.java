package com.didi.common.navigation.data;

/**
 * A navigation prompt to speak: its kind, its text, the asset of a recorded sound played before the
 * text (none: the text alone) and the extra data handed to the speech player with it.
 */
public class TtsText {
    public int type;
    public String text;
    public String path;
    public String extra;
}

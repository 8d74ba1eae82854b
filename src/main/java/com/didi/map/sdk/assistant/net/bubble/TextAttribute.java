package com.didi.map.sdk.assistant.net.bubble;

import java.io.Serializable;

/** A coloured run of a bubble text: where it starts, how long it is and its colour ("#RRGGBB"). */
public class TextAttribute implements Serializable {
    public int location;
    public int length;
    public String color;
}

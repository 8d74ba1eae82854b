package com.didi.map.sdk.assistant.net.bubble;

import java.io.Serializable;
import java.util.List;

/** A prompt text the assistant's bubble shows, with its coloured runs. */
public class TextContent implements Serializable {
    public String text;
    public List<TextAttribute> attributes;
}

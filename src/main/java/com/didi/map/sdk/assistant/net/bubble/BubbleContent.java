package com.didi.map.sdk.assistant.net.bubble;

import java.io.Serializable;
import java.util.List;

/** The server's prompt texts for the assistant's bubble. */
public class BubbleContent implements Serializable {
    public List<TextContent> texts;

    @Override
    public String toString() {
        return "BubbleContent{texts=" + (texts == null ? 0 : texts.size()) + "}";
    }
}

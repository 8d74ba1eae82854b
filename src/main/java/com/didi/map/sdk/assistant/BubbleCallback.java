package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

/** Hears the text the assistant's bubble shows, or null when there is none. */
public interface BubbleCallback {
    void onResult(TextContent content);
}

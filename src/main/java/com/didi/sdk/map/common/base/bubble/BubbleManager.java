package com.didi.sdk.map.common.base.bubble;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The bubbles of a pin's bubble layout, one of a class under each tag: asking for one that the layout
 * has none of makes it.
 */
public final class BubbleManager {
    private static final Map<ViewGroup, Map<String, Bubble>> BUBBLES = new WeakHashMap<>();

    private BubbleManager() {
    }

    public static synchronized <T extends Bubble> T getBubble(Class<T> cls, ViewGroup bubbleLayout, String id) {
        Map<String, Bubble> bubbles = BUBBLES.get(bubbleLayout);
        if (bubbles == null) {
            bubbles = new HashMap<>();
            BUBBLES.put(bubbleLayout, bubbles);
        }
        String key = cls.getName() + "/" + id;
        Bubble bubble = bubbles.get(key);
        if (bubble == null) {
            try {
                bubble = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no bubble " + cls, e);
            }
            bubbles.put(key, bubble);
        }
        return cls.cast(bubble);
    }
}

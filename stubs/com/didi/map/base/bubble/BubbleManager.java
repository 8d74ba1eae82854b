package com.didi.map.base.bubble;

import java.util.LinkedHashMap;
import java.util.Map;

/** Plain stand-in for the map engine's bubble manager: keeps bubbles and their loaders by key. */
public class BubbleManager {
    private final Map<Long, Bubble> bubbles = new LinkedHashMap<>();
    private final Map<String, BaseBubbleBitmapLoader> loaders = new LinkedHashMap<>();

    /** Collision type bit for a bubble kind. */
    public static int getCollisionType(int kind) {
        return kind;
    }

    /** Draw priority for a bubble type: later types above earlier ones. */
    public static int getPriority(int type) {
        return type;
    }

    public synchronized void registerBitmapLoader(String name, BaseBubbleBitmapLoader loader) {
        loaders.put(name, loader);
    }

    public synchronized BaseBubbleBitmapLoader getBitmapLoader(String name) {
        return loaders.get(name);
    }

    public synchronized void addBubble(Bubble bubble) {
        bubbles.put(bubble.getId(), bubble);
    }

    public synchronized Bubble getBubble(long id) {
        return bubbles.get(id);
    }

    /** Puts a changed bubble back under its id. */
    public synchronized void updateBubble(Bubble bubble) {
        bubbles.put(bubble.getId(), bubble);
    }

    public synchronized void unregisterBitmapLoader(String name) {
        loaders.remove(name);
    }

    public synchronized void removeBubble(long id) {
        bubbles.remove(id);
    }

    public void handleBubbleCollision() {
    }
}

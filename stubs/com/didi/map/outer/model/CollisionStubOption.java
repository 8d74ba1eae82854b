/*
 * Stand-in for the map engine (a renderer, not served by any registry): a collision stub's settings: the screen room it keeps free.
 */
package com.didi.map.outer.model;

import android.graphics.Rect;

public class CollisionStubOption {
    private int collisionType;
    private int priority;
    private int type;
    private Rect screenBound;

    public int getCollisionType() {
        return collisionType;
    }

    public CollisionStubOption collisionType(int collisionType) {
        this.collisionType = collisionType;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public CollisionStubOption priority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getType() {
        return type;
    }

    public CollisionStubOption type(int type) {
        this.type = type;
        return this;
    }

    public Rect getScreenBound() {
        return screenBound;
    }

    public CollisionStubOption screenBound(Rect screenBound) {
        this.screenBound = screenBound;
        return this;
    }
}

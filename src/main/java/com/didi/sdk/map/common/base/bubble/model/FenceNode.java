package com.didi.sdk.map.common.base.bubble.model;

import com.didi.sdk.map.common.base.layout.collision.Bounds;
import com.didi.sdk.map.common.base.layout.collision.BoundsItem;

/** A bubble in a layout pass: its box, the next bubble of its group, and whether its side is settled. */
public class FenceNode extends BoundsItem {
    public boolean visited;

    public FenceNode(Bounds bounds) {
        super(bounds);
    }

    /** The two boxes come within margin of each other. */
    public boolean isNear(FenceNode other, double margin) {
        return overlapsWithMargin(other, margin);
    }
}

package com.didi.sdk.map.mappoiselect.recommend.item;

import com.didi.sdk.map.mappoiselect.marker.collision.DepartureNode;
import com.didi.sdk.map.mappoiselect.recommend.marker.DepartureItem;

/** A recommended marker's node in the overlap layout: the collision node, fixed once an edge turned it. */
public class LayoutNode extends DepartureNode {
    public boolean fixed;

    public LayoutNode(DepartureItem item) {
        super(item);
    }

    /** Whether the two markers' boxes come closer than the gap. */
    public boolean overlaps(LayoutNode other, double gap) {
        return overlapsWithMargin(other, gap);
    }
}

/*
 * Stand-in for the map kit's collision model (the map is a renderer): a collision marker as the kit
 * hands it out, over its vendor's delegate, with the settings it was added with.
 */
package com.didi.common.map.model.collision;

public class CollisionOverlay {

    public interface OnClickListener {
        void onClick();

        void onTouch(float x, float y);
    }

    private final CollisionMarkerDelegate delegate;
    private RecordResult2 options;

    public CollisionOverlay(CollisionMarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public CollisionMarkerDelegate getDelegate() {
        return delegate;
    }

    public RecordResult2 getOptions() {
        return options;
    }

    public void setOptions(RecordResult2 options) {
        this.options = options;
    }
}

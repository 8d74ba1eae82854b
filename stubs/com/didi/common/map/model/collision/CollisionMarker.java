package com.didi.common.map.model.collision;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.internal.IMapElement;

/**
 * Stand-in for the map kit's collision marker (the map is a renderer): keeps its settings and click
 * listener; removing it takes it off its group and the map. Draws nothing and decides no collision.
 */
public class CollisionMarker implements MapElement, IMapElement {

    public interface OnClickListener {
        boolean onClick();

        boolean onClickAt(float x, float y);
    }

    private final CollisionGroup group;
    private final String id;
    private final CollisionMarkerOption option;
    private OnClickListener onClickListener;

    CollisionMarker(CollisionGroup group, String id, CollisionMarkerOption option) {
        this.group = group;
        this.id = id;
        this.option = option;
    }

    public CollisionMarkerOption getOption() {
        return option;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void remove() {
        group.removeMarker(this);
    }

    @Override
    public void setVisible(boolean visible) {
        option.visible(visible);
    }

    @Override
    public boolean isVisible() {
        return option.isVisible();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setZIndex(int zIndex) {
        option.zIndex(zIndex);
    }

    @Override
    public int getZIndex() {
        return (int) option.getZIndex();
    }
}

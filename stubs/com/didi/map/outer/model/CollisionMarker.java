/*
 * Stand-in for the map engine (a renderer, not served by any registry): a collision marker: keeps its
 * settings and click listener; its size is its first icon's, its screen box none (nothing is drawn).
 */
package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

import java.util.List;

public class CollisionMarker extends DMarker {
    private final CollisionGroup group;
    private final String id;
    private CollisionMarkerOption options;
    private DidiMap.OnCollisionMarkerClickListener clickListener;

    CollisionMarker(CollisionGroup group, String id, CollisionMarkerOption options) {
        this.group = group;
        this.id = id;
        this.options = options == null ? new CollisionMarkerOption() : options;
    }

    public CollisionMarkerOption getOptions() {
        return options;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void remove() {
        group.removeMarker(this);
    }

    @Override
    public void hideInfoWindow() {
    }

    @Override
    public boolean isVisible() {
        return options.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public boolean isClickable() {
        return options.isClickable();
    }

    public int getWidth(Context context) {
        Bitmap icon = firstIcon(context);
        return icon == null ? 0 : icon.getWidth();
    }

    public int getHeight(Context context) {
        Bitmap icon = firstIcon(context);
        return icon == null ? 0 : icon.getHeight();
    }

    private Bitmap firstIcon(Context context) {
        List<AnchorBitmapDescriptor> icons = options.getAllAnchorBitmap();
        return icons == null || icons.isEmpty() ? null : icons.get(0).getBitmap(context);
    }

    public Rect getScreenRect() {
        return null;
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setOnClickListener(DidiMap.OnCollisionMarkerClickListener listener) {
        this.clickListener = listener;
    }

    public DidiMap.OnCollisionMarkerClickListener getOnClickListener() {
        return clickListener;
    }

    public void setCollisionOption(CollisionMarkerOption options) {
        if (options != null) {
            this.options = options;
        }
    }

    public void setCollisionType(int type) {
        options.collisionType(type);
    }

    public void setPriority(int priority) {
        options.priority(priority);
    }

    public float getAlpha() {
        return options.getAlpha();
    }

    public void setAlpha(float alpha) {
        options.alpha(alpha);
    }

    public void setAnchorBitmap(List<AnchorBitmapDescriptor> bitmaps) {
        options.allAnchorBitmap(bitmaps);
    }

    public void setZIndex(int zIndex) {
        options.zIndex(zIndex);
    }
}

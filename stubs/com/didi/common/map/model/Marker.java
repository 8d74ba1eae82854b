package com.didi.common.map.model;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;

/**
 * Stand-in for the map kit's marker (the map is a renderer): keeps the state callers set and read back,
 * draws nothing.
 */
public class Marker extends ElementBase<MarkerOptions> {
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;
    private Map.InfoWindowAdapter infoWindowAdapter;
    private Map.OnMarkerClickListener clickListener;
    private Map.OnInfoWindowClickListener infoWindowClickListener;
    private com.didi.common.map.model.animation.Animation animation;

    public Marker(Map map, String id, String tag, MarkerOptions options) {
        super(map, id, tag, options);
    }

    @Override
    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    @Override
    public boolean isVisible() {
        return options.isVisible();
    }

    @Override
    public void setZIndex(int zIndex) {
        options.zIndex(zIndex);
    }

    @Override
    public int getZIndex() {
        return options.getZIndex();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setIcon(Context context, BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    public void setRotation(float rotation) {
        options.rotate(rotation);
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public void setClickable(boolean clickable) {
        options.setClickable(clickable);
    }

    public void bringToFront() {
        if (map != null) {
            options.zIndex(map.topZIndex() + 1);
        }
    }

    public void refresh() {
    }

    /** Where the icon stands on screen, from the map's projection; null when off the map. */
    public Rect getScreenRect() {
        if (map == null || options.getPosition() == null || options.getIcon() == null
                || options.getIcon().getBitmap() == null) {
            return null;
        }
        PointF p = map.getProjection().toScreenLocation(options.getPosition());
        int w = options.getIcon().getBitmap().getWidth();
        int h = options.getIcon().getBitmap().getHeight();
        int left = Math.round(p.x - w * options.getAnchorU());
        int top = Math.round(p.y - h * options.getAnchorV());
        return new Rect(left, top, left + w, top + h);
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Map.InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setOnClickListener(Map.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(Map.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** A tap on this marker, as the engine would report it. */
    public boolean performClick() {
        if (map != null) {
            map.markerTapped(this);
        }
        return options.isClickable() && clickListener != null && clickListener.onMarkerClick(this);
    }

    /** Keeps the animation the marker is shown with (nothing is played). */
    public void setAnimation(com.didi.common.map.model.animation.Animation animation) {
        this.animation = animation;
    }

    public com.didi.common.map.model.animation.Animation getAnimation() {
        return animation;
    }
}

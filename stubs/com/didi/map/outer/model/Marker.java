package com.didi.map.outer.model;

import android.graphics.PointF;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.animation.Animation;

/**
 * Stand-in for the map engine's marker (the map is a renderer): keeps the state callers set and read back,
 * draws nothing. Animations end at once at their final state.
 */
public class Marker extends DMarker implements MapElement {
    private final DidiMap map;
    private final String id;
    private final MarkerOptions options;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;
    private float alphaLevel = 1f;
    private PointF scale;
    private Animation animation;
    private DidiMap.OnMarkerClickListener clickListener;

    public Marker(DidiMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    @Override
    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    @Override
    public void remove() {
        if (map != null) {
            map.removeElement(this);
        }
    }

    @Override
    public boolean isVisible() {
        return options.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public float getRotation() {
        return options.getRotateAngle();
    }

    public void setRotation(float rotation) {
        options.rotation(rotation);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void setAlpha(float alpha) {
        options.alpha(alpha);
    }

    public float getAlpha() {
        return options.getAlpha();
    }

    public void setAlphaLevel(float alphaLevel) {
        this.alphaLevel = alphaLevel;
    }

    public void setScale(PointF scale) {
        this.scale = scale;
    }

    public void setZIndex(int zIndex) {
        options.zIndex(zIndex);
    }

    public void setClickable(boolean clickable) {
        options.clickable(clickable);
    }

    public boolean isClickable() {
        return options.isClickable();
    }

    public void setAvoidAnnocation(boolean avoid) {
        options.avoidAnnocation(avoid);
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }

    @Override
    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setOnMarkerClickListener(DidiMap.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    public void setOnClickListener(DidiMap.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    public void setOnClickListener(final DidiMap.MarkerClickListener listener) {
        clickListener = listener == null ? null : new DidiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return listener.onMarkerClick(marker);
            }
        };
    }

    /** A tap on this marker, as the engine would report it (in the listeners' base form, DMarker). */
    public boolean performClick() {
        return options.isClickable() && clickListener != null && clickListener.onMarkerClick((DMarker) this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        if (animation != null) {
            animation.setAnimationListener(listener);
        }
    }

    /** Runs the set animation: the marker takes its final state and the listener hears start and end. */
    public void startAnimation() {
        Animation current = animation;
        if (current != null) {
            current.applyTo(this);
        }
    }

    /** Moves the marker to a position and rotation, as the engine's move does. */
    public void moveTo(boolean animate, LatLng position, float rotation) {
        options.position(position);
        options.rotation(rotation);
    }
}

package com.didi.sdk.map.mappoiselect.marker.item;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.marker.collision.DepartureMarkerHolder;
import com.didi.sdk.map.mappoiselect.recommend.item.PoiMarkerItem;
import com.didi.sdk.map.mappoiselect.recommend.marker.DepartureMarker;

/**
 * A recommended departure marker as the marker manager keeps it: the kit's recommended marker with its
 * name, whether it is chosen (the one at the pin, which ripples when drawn), and whether the map is
 * moving (it then glides to its place instead of being redrawn still).
 */
public class DepartureMarkerItem extends DepartureMarker implements PoiMarkerItem, DepartureMarkerHolder {

    /** The page's look for the markers; no file reads a member of it. */
    public static class UiInfo {
    }

    private UiInfo uiInfo;
    private boolean moving;
    private boolean selected;

    public DepartureMarkerItem(Context context, Map map) {
        super(context, map);
    }

    public void setName(String name) {
        setPoiName(name);
    }

    public void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }

    /** Whether its marker is on the map. */
    public boolean isAdded() {
        return hasMarker();
    }

    /** Its place on the screen taken again, after the camera moved. */
    public void refresh() {
        updateScreenPoint();
    }

    /** The marker glides to the point. */
    public void animateTo(LatLng latLng) {
        if (getMarker() != null && latLng != null) {
            getMarker().setPosition(latLng);
        }
    }

    /** No longer moving nor chosen. */
    public void reset() {
        moving = false;
        setSelected(false);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        setPendingShow(selected);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void display(boolean show) {
        setMarkerVisible(show);
    }

    public void remove() {
        removeMarker();
    }

    public void hide() {
        setMarkerVisible(false);
    }

    public void setVisible(boolean visible) {
        setMarkerVisible(visible);
    }
}

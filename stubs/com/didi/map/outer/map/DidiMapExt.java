package com.didi.map.outer.map;

import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Plain stand-in for the map engine's extended map: bubbles, traffic events, zoom-scale listeners. */
public class DidiMapExt extends DidiMap {

    /** A linked stretch of road the engine reports. */
    public static class MJOLinkInfo {
        public long linkId;
    }

    private final BubbleManager bubbleManager = new BubbleManager();
    private final List<OnMapScaleChangedListener> scaleListeners = new CopyOnWriteArrayList<>();
    private final List<TrafficEventRoutePoint> trafficEventRoutePoints = new ArrayList<>();
    private boolean nightMode;
    private com.didi.map.outer.model.Marker locationMarker;
    private byte[] parkingData;

    public DidiMapExt(MapView view) {
        super(view);
    }

    /** The map's own marker of the device's location, placed (unseen, at 0,0) when first asked for. */
    public com.didi.map.outer.model.Marker getLocationMarker() {
        if (locationMarker == null) {
            locationMarker = addMarker(new com.didi.map.outer.model.MarkerOptions(new com.didi.map.outer.model.LatLng(0, 0)));
            locationMarker.setVisible(false);
        }
        return locationMarker;
    }

    /** Where the map puts the device's location: its location marker's place. */
    public com.didi.map.outer.model.LocationProvider getLocationProvider() {
        return new com.didi.map.outer.model.LocationProvider() {
            @Override
            public com.didi.map.outer.model.LatLng getLatLng() {
                return locationMarker == null ? null : locationMarker.getPosition();
            }
        };
    }

    /** The parking areas' data to draw; null clears them. */
    public void setParkingData(byte[] data) {
        parkingData = data;
    }

    public BubbleManager getBubbleManager() {
        return bubbleManager;
    }

    public void addOnMapScaleChangedListener(OnMapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    /** Makes the listener the only one told of zoom-scale changes (none when null). */
    public void setOnMapScaleChangedListener(OnMapScaleChangedListener listener) {
        scaleListeners.clear();
        if (listener != null) {
            scaleListeners.add(listener);
        }
    }

    public List<TrafficEventRoutePoint> getTrafficEventRoutePoints() {
        return trafficEventRoutePoints;
    }

    public boolean hasHintIcon(long eventId) {
        for (TrafficEventRoutePoint p : trafficEventRoutePoints) {
            if (p.eventId == eventId) {
                return true;
            }
        }
        return false;
    }

    public int getZoomLevel() {
        return getScaleLevel();
    }

    public boolean isNightMode() {
        return nightMode;
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        int before = getScaleLevel();
        super.moveCamera(update);
        if (getScaleLevel() != before) {
            for (OnMapScaleChangedListener l : scaleListeners) {
                l.onScaleChanged(OnMapScaleChangedListener.ScaleChangedType.SCALE_CHANGED);
            }
        }
    }
}

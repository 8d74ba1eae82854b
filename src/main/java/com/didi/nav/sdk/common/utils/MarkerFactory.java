package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The navigation kit's marker helper: puts markers on the map kit's
 * map (itself a plain stand-in that draws nothing) and keeps them so they can be moved and removed.
 */
public class MarkerFactory {
    private final DidiMap map;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<String, Bitmap> markerIcons = new HashMap<>();
    private Marker moveMarker;
    private Marker startMarker;

    /** Told about the markers this factory shows. */
    public interface Listener {
        /** Whether a marker's icon could be shown, and what of it (its key or why not). */
        void showTip(boolean success, String msg);
    }

    public MarkerFactory(Context context, DidiMap map) {
        this.map = map;
    }

    public Marker createMarker(int iconRes, LatLng latLng, float alpha, float anchorX, float anchorY, int zIndex) {
        if (map == null || latLng == null) {
            return null;
        }
        MarkerOptions options = new MarkerOptions(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .alpha(alpha)
                .anchor(anchorX, anchorY)
                .zIndex(zIndex);
        Marker marker = map.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
        return marker;
    }

    /** Moves the one movable marker to latLng, placing it first when there is none. */
    public void moveMarker(LatLng latLng, int zIndex) {
        moveMarker = place(moveMarker, latLng, zIndex);
    }

    /** Moves the movable marker (the car) to a new fix, keeping its layer. */
    public void updateLocation(DIDILocation location) {
        if (location == null || moveMarker == null) {
            return;
        }
        moveMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public void showStartMarker(LatLng latLng, int zIndex) {
        startMarker = place(startMarker, latLng, zIndex);
    }

    /** Sets or, with null, clears the icon kept for a marker id. */
    public void setMarker(String markerId, Bitmap bitmap) {
        if (bitmap == null) {
            markerIcons.remove(markerId);
        } else {
            markerIcons.put(markerId, bitmap);
        }
    }

    public void removeAllMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        moveMarker = null;
        startMarker = null;
    }

    public void destroy() {
        removeAllMarkers();
        markerIcons.clear();
    }

    private Marker place(Marker marker, LatLng latLng, int zIndex) {
        if (latLng == null) {
            return marker;
        }
        if (marker != null) {
            marker.setPosition(latLng);
            marker.setZIndex(zIndex);
            return marker;
        }
        if (map == null) {
            return null;
        }
        Marker added = map.addMarker(new MarkerOptions(latLng).zIndex(zIndex));
        if (added != null) {
            markers.add(added);
        }
        return added;
    }
}

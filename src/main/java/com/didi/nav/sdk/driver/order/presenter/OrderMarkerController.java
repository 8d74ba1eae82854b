package com.didi.nav.sdk.driver.order.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo;
import com.didi.nav.sdk.common.utils.MarkerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * An order page's markers on its map: the car (with its heading arrow and the ring of its fix
 * around it), the order's way points, pick-up points and other places, and the two ends of the
 * route drawn.
 */
public class OrderMarkerController {
    private final DidiMap map;
    private Marker carMarker;
    private Marker compassMarker;
    private Marker accuracyCircle;
    private Marker startMarker;
    private Marker endMarker;
    private final List<Marker> pointMarkers = new ArrayList<>();
    private final List<Marker> addedMarkers = new ArrayList<>();
    private final List<Marker> routeMarkers = new ArrayList<>();
    private Marker lastMarker;
    private Marker destinationMarker;
    private Marker driverPointMarker;

    public OrderMarkerController(Context context, DidiMap map) {
        this.map = map;
    }

    /** Puts the car (and its arrow and ring, just under it) at latLng, heading bearing, on layer zIndex. */
    public void updateCarMarker(LatLng latLng, float bearing, int zIndex) {
        if (latLng == null) {
            return;
        }
        accuracyCircle = place(accuracyCircle, latLng, 0, zIndex - 2, R.drawable.nav_accuracy_ring);
        compassMarker = place(compassMarker, latLng, bearing, zIndex - 1, R.drawable.nav_compass_icon);
        carMarker = place(carMarker, latLng, bearing, zIndex, R.drawable.nav_car_marker_icon);
    }

    /** Shows the given way points instead of those shown before, each on the layer of its icon type. */
    public void setPointInfos(List<PointInfo> pointInfos) {
        updatePassPointMarkers(pointInfos, R.drawable.map_router_reservation_order_passway_marker);
    }

    /** Shows the given stops with the icon iconRes instead of those shown before. */
    public void updatePassPointMarkers(List<PointInfo> pointInfos, int iconRes) {
        for (Marker marker : pointMarkers) {
            marker.remove();
        }
        pointMarkers.clear();
        if (pointInfos == null) {
            return;
        }
        for (PointInfo info : pointInfos) {
            if (info != null && info.latLng != null) {
                Marker marker = map.addMarker(new MarkerOptions(info.latLng)
                        .icon(BitmapDescriptorFactory.fromResource(iconRes))
                        .zIndex(info.iconType));
                if (marker != null) {
                    pointMarkers.add(marker);
                }
            }
        }
    }

    /** Puts one more marker up (removed with the others); null without a place. */
    public Marker addMarker(int iconRes, LatLng latLng, float alpha, float anchorX, float anchorY, int zIndex) {
        if (latLng == null) {
            return null;
        }
        Marker marker = map.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes))
                .alpha(alpha).anchor(anchorX, anchorY).zIndex(zIndex));
        if (marker != null) {
            addedMarkers.add(marker);
        }
        return marker;
    }

    /** Marks a drawn route's two ends; none without points. */
    public void showRouteEnds(List<LatLng> routePoints) {
        if (routePoints == null || routePoints.isEmpty()) {
            return;
        }
        startMarker = place(startMarker, routePoints.get(0), 0, 80, R.drawable.nav_start_marker_icon);
        endMarker = place(endMarker, routePoints.get(routePoints.size() - 1), 0, 80, R.drawable.nav_end_marker_icon);
    }

    /** Shows the pick-up points (each with its number from indexes) instead of those shown before. */
    public void showRouteMarkers(List<LatLng> points, int zIndex, int[] indexes) {
        for (Marker marker : routeMarkers) {
            marker.remove();
        }
        routeMarkers.clear();
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            if (point != null) {
                String title = indexes != null && i < indexes.length ? String.valueOf(indexes[i]) : null;
                Marker marker = map.addMarker(new MarkerOptions(point).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_end_marker_icon)).zIndex(zIndex));
                if (marker != null) {
                    routeMarkers.add(marker);
                }
            }
        }
    }

    private final List<com.didi.nav.sdk.common.model.PassengerMarkerInfo> passengerMarkers = new ArrayList<>();

    /** How the passengers' markers are to be shown (their text, layer and kind), instead of the ones before. */
    public void setPassengerMarkers(List<com.didi.nav.sdk.common.model.PassengerMarkerInfo> infos) {
        passengerMarkers.clear();
        if (infos != null) {
            passengerMarkers.addAll(infos);
        }
    }

    public List<com.didi.nav.sdk.common.model.PassengerMarkerInfo> getPassengerMarkers() {
        return passengerMarkers;
    }

    public List<Marker> getRouteMarkers() {
        return routeMarkers;
    }

    /** Shows one marker at latLng, moving the one shown before; none without a place. */
    public void showMarker(LatLng latLng, int zIndex) {
        if (latLng == null) {
            return;
        }
        lastMarker = place(lastMarker, latLng, 0, zIndex, R.drawable.nav_end_marker_icon);
    }

    /** Marks the order's destination on layer zIndex, moving the mark shown before; none without a place. */
    public void showDestination(LatLng latLng, int zIndex) {
        if (latLng != null) {
            destinationMarker = place(destinationMarker, latLng, 0, zIndex, R.drawable.maprouter_reservation_order_end_marker_icon);
        }
    }

    /** Marks the end of the route drawn on layer zIndex, moving the mark shown before; none without a place. */
    public void showEndPoint(LatLng latLng, int zIndex) {
        if (latLng != null) {
            endMarker = place(endMarker, latLng, 0, zIndex, R.drawable.nav_end_marker_icon);
        }
    }

    /** Marks the point the driver is sent to next (a destination the route drawn does not end at yet). */
    public void updateDriverPoint(LatLng latLng) {
        if (latLng != null) {
            driverPointMarker = place(driverPointMarker, latLng, 0, 97, R.drawable.nav_start_marker_icon);
        }
    }

    /**
     * Puts up the marker of a place's photo at latLng: its icon is the image file iconKey names (the photo
     * store keeps the downloaded icons as files), a tap goes to clickListener. The listener is told whether
     * the icon could be shown; without it no marker is put up.
     */
    public Marker addMarker(LatLng latLng, String iconKey, int zIndex, DidiMap.OnMarkerClickListener clickListener,
                            MarkerFactory.Listener listener) {
        Bitmap icon = latLng == null || iconKey == null || iconKey.isEmpty() ? null : BitmapFactory.decodeFile(iconKey);
        if (icon == null) {
            if (listener != null) {
                listener.showTip(false, "no photo icon at " + iconKey);
            }
            return null;
        }
        Marker marker = map.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromBitmap(icon)).zIndex(zIndex));
        if (marker != null) {
            marker.setOnMarkerClickListener(clickListener);
            addedMarkers.add(marker);
        }
        if (listener != null) {
            listener.showTip(marker != null, iconKey);
        }
        return marker;
    }

    public Marker getLastMarker() {
        return lastMarker;
    }

    public Marker getStartMarker() {
        return startMarker;
    }

    public Marker getEndMarker() {
        return endMarker;
    }

    public Marker getCarMarker() {
        return carMarker;
    }

    public Marker getCompassMarker() {
        return compassMarker;
    }

    public Marker getAccuracyCircle() {
        return accuracyCircle;
    }

    public void destroy() {
        setPointInfos(null);
        for (Marker marker : addedMarkers) {
            marker.remove();
        }
        addedMarkers.clear();
        showRouteMarkers(new ArrayList<LatLng>(), 0, null);
        for (Marker marker : new Marker[]{carMarker, compassMarker, accuracyCircle, startMarker, endMarker, lastMarker,
                destinationMarker, driverPointMarker}) {
            if (marker != null) {
                marker.remove();
            }
        }
        carMarker = null;
        compassMarker = null;
        accuracyCircle = null;
        startMarker = null;
        endMarker = null;
        lastMarker = null;
        destinationMarker = null;
        driverPointMarker = null;
    }

    private Marker place(Marker marker, LatLng latLng, float rotation, int zIndex, int iconRes) {
        if (marker == null) {
            return map.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes))
                    .rotation(rotation).zIndex(zIndex));
        }
        marker.setPosition(latLng);
        marker.setRotation(rotation);
        marker.setZIndex(zIndex);
        return marker;
    }
}

/*
 * Shared base for map routers: it keeps a Context and a MapProvider that hands out the DidiMap,
 * and gives subclasses fitBounds to move the camera over a set of points. onMapClick returns false
 * here unless a subclass overrides it.
 */
package com.didi.sdk.foundation.map.xmaprouter.base;

import android.content.Context;

import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.nav.sdk.driver.utils.CoordinateUtils;

import java.util.List;

/**
 * map 基础能力
 */
public class BaseMapRouter {
    protected Context context;
    protected MapProvider mapProvider;

    public BaseMapRouter(Context context, MapProvider mapProvider) {
        this.context = context;
        this.mapProvider = mapProvider;
    }

    /**
     * A null list or map leaves the camera unchanged. Null points are skipped, and so are points
     * where CoordinateUtils.isInvalid flags either coordinate; the camera then moves to the bounds
     * of the points that remain.
     */
    protected void fitBounds(List<LatLng> markerPoints, DidiMap map) {
        if (markerPoints == null || map == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng itemPoint : markerPoints) {
            if (itemPoint == null) {
                continue;
            }
            if (CoordinateUtils.isInvalid(itemPoint.latitude) || CoordinateUtils.isInvalid(itemPoint.longitude)) {
                continue;
            }
            builder.include(itemPoint);
        }
        LatLngBounds bounds = builder.build();
        // The same padding of 100 goes on all four sides, so the outermost points sit 100 in from
        // each edge of the view.
        int p = 100;
        final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, p, p, p, p);
        if (map != null) {
            map.moveCamera(update);
        }
    }

    public boolean onMapClick(LatLng latLng, DidiMap map) {
        return false;
    }

    public interface MapProvider {
        DidiMap getMap();
    }
}

package com.didi.nav.sdk.driver.order.base;

import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.nav.driving.sdk.SimpleMapGestureListener;

import java.util.List;

/** The order pages' map helpers: the user's moving of the map, and fitting the camera to points. */
final class OrderMaps {
    /** Told when the user starts (true) or ends (false) moving the map. */
    interface OperationListener {
        void onOperationChanged(boolean operation);
    }

    private OrderMaps() {
    }

    /** A gesture listener telling a touch-down as the start of an operation and the map's settling as its end. */
    static SimpleMapGestureListener operations(final OperationListener listener) {
        return new SimpleMapGestureListener() {
            @Override
            public boolean onDown(float x, float y) {
                listener.onOperationChanged(true);
                return false;
            }

            @Override
            public void onMapStable() {
                listener.onOperationChanged(false);
            }
        };
    }

    /** Moves the camera so that every given point (nulls skipped) shows between the top and bottom margins. */
    static void fit(DidiMap map, List<LatLng> points, int topMargin, int bottomMargin) {
        fit(map, points, 0, 0, topMargin, bottomMargin);
    }

    /** Moves the camera so that every given point (nulls skipped) shows within the four margins. */
    static void fit(DidiMap map, List<LatLng> points, int left, int right, int topMargin, int bottomMargin) {
        if (map == null || points == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int count = 0;
        for (LatLng point : points) {
            if (point != null) {
                builder.include(point);
                count++;
            }
        }
        if (count > 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), left, right, topMargin, bottomMargin));
        }
    }
}

package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.driver.order.trip.TripContract;

/** The prospect trip page's map side: the car is marked on the navigator's map view. */
public class ProspectNavHost implements TripContract.NavHost {
    private final MapView mapView;

    public ProspectNavHost(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public Marker addCarMarker(LatLng position) {
        DidiMap map = mapView == null ? null : mapView.getMap();
        if (map == null || position == null) {
            return null;
        }
        return map.addMarker(new MarkerOptions(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_car_marker_icon)));
    }
}

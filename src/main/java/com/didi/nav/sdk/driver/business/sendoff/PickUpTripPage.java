package com.didi.nav.sdk.driver.business.sendoff;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.driver.order.trip.page.TripCallback;

/** The send-off trip's map page: its screen stays on while the trip is navigated. */
class PickUpTripPage implements TripCallback {
    private final MapView mapView;

    PickUpTripPage(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onTripStart() {
        if (mapView != null) {
            mapView.setKeepScreenOn(true);
        }
    }

    @Override
    public void onTripStop() {
        if (mapView != null) {
            mapView.setKeepScreenOn(false);
        }
    }
}

package com.didi.nav.sdk.driver.business.prospect;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.driver.order.trip.OrderTripContainer;
import com.didi.nav.sdk.driver.prospect.trip.ProspectNavHost;

/** The prospect business trip page's map side: the prospect trip page's, under the name its presenter makes. */
public class RoutePresenter extends ProspectNavHost implements OrderTripContainer.Presenter {
    public RoutePresenter(MapView mapView) {
        super(mapView);
    }
}

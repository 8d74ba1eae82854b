package com.didi.nav.sdk.driver.order.trip;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.model.NaviOrderInfo;

/** An order page's contract with its view. */
public interface BaseOrderContract {
    /** The order page's view: its map, its order, its card, and the navigation view over the map. */
    interface OrderView {
        MapView getMapView();

        /** Where the navigator's navigation view is put. */
        android.view.ViewGroup getOrderView();

        NaviOrderInfo getNaviOrderInfo();

        /** The presenter made its navigator. */
        void onNavigatorCreated();

        void setNavigationViewVisible(boolean visible);

        /** The card the page shows, 0 for none. */
        int getCurrentCardType();
    }
}

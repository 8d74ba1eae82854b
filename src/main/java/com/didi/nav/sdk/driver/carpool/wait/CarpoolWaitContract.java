package com.didi.nav.sdk.driver.carpool.wait;

import com.didi.nav.sdk.driver.order.base.OrderContract;

/** The carpool wait stage's roles: its map view, its zoom controls and what its panel tells the map. */
public interface CarpoolWaitContract {
    interface CarpoolView extends OrderContract.Business {
    }

    /** The page's zoom button and message view over the map. */
    interface ZoomView {
        void setZoomButtonEnabled(boolean enabled);

        void resetZoom();

        void showMsgView();

        void hideMsgView();
    }

    /** The panel's margins, its refresh and its overview button. */
    interface MapListener extends OrderContract.MarginCallbacks {
        void onRefreshRoute();

        void onMapReset();
    }
}

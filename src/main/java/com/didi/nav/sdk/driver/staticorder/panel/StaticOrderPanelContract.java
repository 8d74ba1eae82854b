/*
 * Declares the static-order contract: a callback that adds primary and secondary clicks, a panel
 * that StaticOrderPanel implements on top of passenger-location and zoom operations, and an empty
 * marker.
 */
package com.didi.nav.sdk.driver.staticorder.panel;

import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.driver.psglocation.PassengerLocationContract;

public interface StaticOrderPanelContract {

    public interface Callback extends OrderContract.Callback {

        void onPrimaryClick();

        void onSecondaryClick();

    }

    // panel impl
    public interface Panel extends PassengerLocationContract.Panel, com.didi.nav.sdk.driver.staticorder.wait.StaticOrderView.ZoomOperator {

        void show();

        void hide();

        void refreshMsg();

        void setVisible(boolean visible);

        /**
         * Named percent here but margin in StaticOrderPanel; it goes straight to the widget.
         */
        void setVisible(boolean visible, int percent);

        public int getZoomStatus();

        public void onDestroy();

        public void onPause();

    }

    // view impl
    public interface Marker {

    }

}

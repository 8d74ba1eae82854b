/*
 * Groups the wait screen's interfaces: an empty presenter, a map view that shows the wait widget
 * and controls zoom, and a wait view adding route and reset actions to the margin callbacks.
 */
package com.didi.nav.sdk.driver.prospect.wait;

import com.didi.nav.sdk.driver.order.base.OrderContract;

public interface ProspectWaitContract {
	interface Presenter {

	}

	interface MapView {
		void showWaitWidget();

		void resetZoom();

		void setZoomEnabled(boolean enabled);

		void hideWaitWidget();
	}

	interface WaitView extends OrderContract.MarginCallbacks {
		void onRouteClick();

		void resetOperation();

		@Override
		void setTopMargin(int topMargin);

		@Override
		void setBottomMargin(int bottomMargin);
	}
}

package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;

import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.RouterContract;

/** An order trip page's contract: its presenter, the view that hosts it and the view that shows its tips. */
public interface OrderTripContract {
    /** What the router and the page tell an order trip presenter. */
    interface Presenter {
        void onStart(RouterContract contract);

        /** The page's cancel: navigation starts by the driver's hand. */
        void onCancel();

        void onComplete();

        void onDestroy();

        void onRouteStateChanged(int offlineState);

        void setTrafficPushCallback(TrafficPushCallback callback);

        void onMarginChange(int margin);

        void onOffsetChanged(int offset);

        boolean isInFullNav();

        void onLocationChanged(DIDILocation location);
    }

    /** The view hosting the presenter: its context, where the presenter registers itself, the order view it shows and its header over the map. */
    interface IView extends BaseOrderContract.OrderView, TripContract.HeaderView {
        Context getContext();

        void setPresenter(Presenter presenter);
    }

    /** The view showing the presenter's tips. */
    interface View {
        void showTip(String tip);
    }

    /** Hears the presenter's trip (no member is called yet). */
    interface Listener {
    }
}

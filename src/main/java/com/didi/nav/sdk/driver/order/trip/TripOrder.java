package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.config.BusinessConfig;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.psglocation.PassengerPoller;

import java.util.List;

/** An order trip session's types: the page hosting it, and the helper that fits its map. */
public interface TripOrder {
    /**
     * The page a trip session runs on: its context, navigator and map, its business config (play-order
     * mode), its message view, destination name, tips and full navigation state; it gives the passengers.
     */
    interface Host extends PassengerPoller.Provider {
        Context getContext();

        DriverNavigator getNavigator();

        DidiMap getMap();

        BusinessConfig getBusinessConfig();

        void showMsgView();

        void hideMsgView();

        void setDestinationName(String name);

        void showTip(String tip);

        /** Whether the full navigation shows, and the panel state that goes with it (1 light, 2 full). */
        void setFullNavState(boolean fullNav, int state);
    }

    /** Fits a session's map to points inside the padding (px). */
    interface NavHelper {
        void zoomToPoints(List<LatLng> points, int left, int top, int right, int bottom);
    }
}

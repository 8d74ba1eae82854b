package com.didi.nav.sdk.driver.order.trip.page;

import android.content.Context;

import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.model.NavPointItem;
import com.didi.nav.sdk.driver.DriverNavigator;

import java.util.List;

/** The page an order trip's presenter drives: its context, the navigator of its map, its navigation panel and its markers. */
public interface TripPage {
    Context getContext();

    DriverNavigator getNavigator();

    NavView getNavView();

    MarkerPresenter getMarkerPresenter();

    /** The page's navigation panel: shown or hidden, the route it names, and the wait shown while a route is planned. */
    interface NavView {
        void showPanel();

        void hidePanel();

        void setRouteId(String routeId);

        void setWaitText(String text);

        /** style: 2 the wait for a route being planned, 1 the panel back without it. */
        void showWait(boolean show, int style);
    }

    /** The trip's markers: the way points, the end's icon (of a marker type) and the point marked on the route. */
    interface MarkerPresenter {
        void setWayPoints(List<NavPointItem> points);

        void setIcon(LatLng point, int type);

        void setPoint(LatLng point);

        /** The point marked, as a route passes it; null when none. */
        ViaPoint getPoint();
    }
}

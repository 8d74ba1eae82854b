package com.didi.nav.sdk.driver.order.base;

import android.content.Context;

import com.didi.map.outer.map.MapView;

/** The order pages' shared roles: the callback a panel tells of its edges, the order view, and a view's margins. */
public interface OrderContract {
    /** Told when the panel's top or bottom edge moves (pixels), so the map's best view can follow it. */
    interface Callback {
        void onTopMarginChanged(int topMargin);

        void onBottomMarginChanged(int bottomMargin);
    }

    /** The view side of an order page, which an adapter attaches. */
    interface View {
        Context getContext();

        MapView getMapView();
    }

    /** The map side of an order page, which draws its order through the page's navigation adapter. */
    interface Business {
    }

    /** A widget an order page shows over its map while it waits. */
    interface Widget {
        void show();

        void hide();
    }

    /** The map margins a view keeps free for the panels over it. */
    interface MarginCallbacks {
        void setTopMargin(int topMargin);

        void setBottomMargin(int bottomMargin);
    }
}

package com.didi.nav.sdk.driver.order.mvp;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.order.base.OrderContract;

/** Joins an order page's view to the navigation context: the view attached last is the one it drives. */
public class BaseOrderAdapter<V extends OrderContract.View> {
    protected final NavSdk.NavContext context;

    protected V view;

    public BaseOrderAdapter(NavSdk.NavContext context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /** The attached view; an adapter narrows its type. */
    protected V getView() {
        return view;
    }

    /** The adapter's page is on the navigation context's map. */
    public android.content.Context getContext() {
        return context.getMapContext();
    }

    public com.didi.map.outer.map.MapView getMapView() {
        return context.getMapView();
    }
}

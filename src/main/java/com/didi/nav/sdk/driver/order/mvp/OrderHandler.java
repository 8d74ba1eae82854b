package com.didi.nav.sdk.driver.order.mvp;

import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.params.NavParams;

/** An order page's handler: the navigation params it was made with and the callback it tells. */
public class OrderHandler implements com.didi.nav.sdk.driver.order.base.OrderContract.View {
    protected final NavParams params;

    protected OrderContract.Callback callback;

    public OrderHandler(NavParams params) {
        this.params = params;
    }

    public void setCallback(OrderContract.Callback callback) {
        this.callback = callback;
    }

    /** The callback as set; a handler narrows its type. */
    protected OrderContract.Callback getCallback() {
        return callback;
    }

    /** The handler's page is on the navigation params' map. */
    @Override
    public android.content.Context getContext() {
        return params.getMapContext();
    }

    @Override
    public com.didi.map.outer.map.MapView getMapView() {
        return params.getMapView();
    }
}

/*
 * Order handler built from navigation params; it keeps the base callback handling and only narrows
 * the type of the callback it returns.
 */
package com.didi.nav.sdk.driver.staticorder.hundredthirtysixseqtrsa;

import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.driver.order.mvp.OrderHandler;
import com.didi.nav.sdk.params.NavParams;

public class StaticOrderHandler extends OrderHandler implements StaticOrderContract.Marker {

    public StaticOrderHandler(NavParams params) {
        super(params);
    }

    @Override
    public void setCallback(OrderContract.Callback callback) {
        super.setCallback(callback);
    }

    /**
     * The inherited callback must implement StaticOrderContract.OrderCallback or this cast throws
     * ClassCastException; a null callback passes through as null.
     */
    @Override
    protected StaticOrderContract.OrderCallback getCallback(){
        return (StaticOrderContract.OrderCallback) callback;
    }
}

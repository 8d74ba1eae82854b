/*
 * Static-order presenter: it hands the navigation context and attached view to BaseOrderAdapter
 * and exposes the held view as the static-order view type.
 */
package com.didi.nav.sdk.driver.staticorder.hundredthirtysixfpxze;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.driver.order.mvp.BaseOrderAdapter;
import com.didi.nav.sdk.driver.order.base.OrderContract;

/**
 * 静态订单适配器
 *
 */
public class StaticOrderAdapter extends BaseOrderAdapter<OrderContract.View> implements StaticOrderContract.Presenter {


    public StaticOrderAdapter(NavSdk.NavContext context) {
        super(context);
    }

    @Override
    public void attachView(OrderContract.View endPoint) {
        super.attachView(endPoint);
    }

    /**
     * Whatever attachView stored must also implement StaticOrderContract.View, or this cast throws
     * ClassCastException.
     */
    @Override
    protected StaticOrderContract.View getView() {
        // 持有的视图按静态订单视图使用
        return (StaticOrderContract.View) view;
    }
}

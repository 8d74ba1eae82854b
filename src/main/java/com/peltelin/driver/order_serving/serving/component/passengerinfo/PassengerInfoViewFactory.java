/*
 * Builds the passenger info view and its presenter: the view type is picked from the cached
 * current order, carpool orders getting the carpool view and all others the standard one, while
 * the presenter is built from the context alone.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.carpool.view.CarpoolPassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

public class PassengerInfoViewFactory extends BaseComponent<com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoContractView, PassengerInfoPresenter> {

    @Override
    public void init(Context context, ViewGroup container, String tag) {
        super.init(context, container, tag);
    }

    @Override
    protected com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoContractView createView(Context context, ViewGroup container,
            String tag) {
        // The order is read once at view creation, so an order that later changes to or from
        // carpool does not swap the view already built.
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder != null && currentOrder.isCarpoolOrder()) {
            return new CarpoolPassengerInfoView(context, container, tag);
        }
        // Also reached when no current order is cached, so a null order gets the standard view.
        return new PassengerInfoView(context, container, tag);
    }

    @Override
    protected PassengerInfoPresenter createPresenter(Context context, String tag) {
        return new PassengerInfoPresenter(context);
    }

    @Override
    protected void bindView(com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoContractView view, PassengerInfoPresenter presenter) {
    }

}

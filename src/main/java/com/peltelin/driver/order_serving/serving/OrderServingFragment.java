/*
 * Shows the screen for an order in service. It builds a ServingPresenterGroup as its presenter,
 * inflates the layout, and passes the view and presenter to a NormalViewController. It then
 * records a tracking event that carries the order id when an available order is found. The
 * controller exists from onCreateViewImpl until onDestroyViewImpl, and key presses go to it while
 * it is set.
 */
package com.peltelin.driver.order_serving.serving;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.view.base.BaseFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.viewcontroller.NormalViewController;
import com.peltelin.driver.order_serving.serving.viewcontroller.ViewController;

import java.util.HashMap;
import java.util.Map;

public class OrderServingFragment extends BaseFragment {

    private ViewController controller;

    @Override
    protected PresenterGroup createPresenterGroup() {
        return this.newPresenterGroup();
    }

    /**
     * Subclasses may override this to supply another group. The group is built with a null bundle.
     */
    protected ServingPresenterGroup newPresenterGroup() {
        return new ServingPresenterGroup(getActivity(), null);
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            return null;
        }

        // 1、加载View并初始化
        View view = layoutInflater.inflate(R.layout.hh_main_gopick_fragment_layout, null);

        // 2、创建控制器并绑定
        controller = newController();
        // The cast relies on the presenter being the group returned by newPresenterGroup, so an
        // override must still return a ServingPresenterGroup.
        controller.onCreate(view, (ServingPresenterGroup) presenter);

        // 3、事件追踪
        NOrderInfo orderInfo = OrderCache.getInstance().getOrderById(OrderCache.getInstance().findAvailableOrderId());
        Map<String, Object> params = new HashMap<>();
        // If no available order is found, the event is still tracked, but with an empty parameter
        // map.
        if (orderInfo != null) {
            params.put("order_id", orderInfo.getOrderId());
        }
        EventTracker.getInstance().trackEvent(this, params);
        return view;
    }

    @Override
    protected void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // The controller stays null when view creation returned early because the inflater was
        // null.
        if (controller != null) {
            controller.onDestroy();
        }
    }

    private ViewController newController() {
        return new NormalViewController(getContext(), this.getChildFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (controller != null) {
            // The controller's answer is returned as is, so the base class never sees keys while a
            // controller exists.
            return controller.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}

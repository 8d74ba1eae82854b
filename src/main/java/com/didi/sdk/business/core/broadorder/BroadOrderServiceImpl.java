/*
 * Registered as the BroadOrderService provider, it answers the service's calls by forwarding them,
 * mostly to the BroadOrderManager singleton and otherwise to BroadOrderApi,
 * SpeedOrderCardFragment, BroadOrderNoticeLayout, ManualStatusFilter or the config center. Its own
 * state is the business config passed to init and a page-name provider that names the two order
 * fragments for tracking. init should run first, or getFacade returns null.
 */
package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderService;
import com.didi.sdk.business.core.broadorder.api.BroadOrderTypes;
import com.didi.sdk.business.core.broadorder.model.OrderDetail;
import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderInfo;
import com.didi.sdk.business.core.broadorder.view.show.GrabFragment;
import com.didi.sdk.business.core.broadorder.view.fragment.SpeedOrderCardFragment;
import com.didi.sdk.foundation.net.NetCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.math.BigInteger;

@ServiceProvider(service = BroadOrderService.class)
public class BroadOrderServiceImpl implements BroadOrderService {

    private BroadOrderBusinessConfig facade;

    private final TrackApi.PageNameProvider listener = new PageNameResolver();

    @Override
    public void init(BroadOrderBusinessConfig facade) {
        this.facade = facade;
        // 提前创建 BroadOrderManager 实例
        BroadOrderManager.getInstance();
    }

    public BroadOrderBusinessConfig getFacade() {
        return facade;
    }

    @Override
    public boolean isActive() {
        return BroadOrderManager.getInstance().isPullEnabled();
    }

    @Override
    public OrderInfo getCurrentOrder() {
        return BroadOrderManager.getInstance().getOrderHolder().getOrder();
    }

    @Override
    public boolean onActivity(Activity activity) {
        return BroadOrderManager.getInstance().canShowOnActivity(activity);
    }

    @Override
    public boolean onActivity(FragmentActivity activity, Intent intent) {
        return SpeedOrderCardFragment.show(activity, intent);
    }

    @Override
    public BigInteger computeValue(OrderDetail detail, int level) {
        // Any other detail type, and null, yields null because instanceof fails.
        return detail instanceof BroadOrderTypes.BroadOrderInfo
                ? BroadOrderManager.getInstance().sendOrderFilter((BroadOrderTypes.BroadOrderInfo) detail, level) : null;
    }

    @Override
    public void setFilterStatus(int status) {
        // Writes a static field, so the status is shared by everything that reads it rather than
        // held per service.
        ManualStatusFilter.sManualListenState = status;
    }

    @Override
    public int getStatus(BroadOrder order) {
        // Plays the accept-succeeded sound for the order and returns whatever int the manager
        // reports.
        return BroadOrderManager.getInstance().playOrderTts(order,
                R.raw.hh_broadorder_accept_succeed);
    }

    @Override
    public BroadOrderInfo getOrderDetail() {
        return BroadOrderManager.getInstance().getOrderHolder();
    }

    @Override
    public Object fetch(OrderDetail detail, NetCallback<String> listener){
        // Returns the query's request handle, the kind BroadOrderApi.cancel takes, or null when
        // the detail is not a BroadOrder.
        return detail instanceof BroadOrder ? BroadOrderApi.queryStrive((BroadOrder) detail, listener) : null;
    }

    @Override
    public void setOrderListener(OrderListener listener) {
        BroadOrderManager.getInstance().setOrderListener(listener);
    }

    public boolean isSerialOrderPerfEnabled() {
        // The toggle is looked up on each call rather than cached.
        return ConfigCenter.getInstance().getToggle("hhdriver_serialorder_perf").allow();
    }

    @Override
    public OrderListener getOrderListener() {
        return BroadOrderManager.getInstance().getOrderListener();
    }

    @Override
    public void setCallback(Callback callback) {
        // The callback is registered with the manager as a listener on the serving page.
        BroadOrderManager.getInstance().listenServingPage(callback);
    }

    @Override
    public boolean isShowing() {
        return BroadOrderNoticeLayout.isShowing();
    }

    @Override
    public TrackApi.PageNameProvider getListener() {
        return listener;
    }

    private static class PageNameResolver implements TrackApi.PageNameProvider {

        @Override
        public String getFragmentPageName(Fragment fragment) {
            // Only these two fragment types get page names; any other fragment, and every
            // activity, gets null.
            if (fragment instanceof SpeedOrderCardFragment) {
                return "broadorder_speed";
            } else if (fragment instanceof GrabFragment) {
                return "broadorder_grab";
            }
            return null;
        }

        @Override
        public String getActivityPageName(Activity activity) {
            return null;
        }
    }

}

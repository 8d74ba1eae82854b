package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderFacade;
import com.didi.sdk.business.core.broadorder.api.BroadOrderService;
import com.didi.sdk.business.core.broadorder.api.OrderDetailHolder;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.OrderHolder;
import com.didi.sdk.business.core.broadorder.view.show.GrabFragment;
import com.didi.sdk.business.core.broadorder.view.speed.SpeedFragment;
import com.didi.sdk.foundation.net.NetCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.math.BigInteger;

@ServiceProvider(service = BroadOrderService.class)
public class BroadOrderServiceImpl implements BroadOrderService {

    private BroadOrderFacade facade;

    private final TrackApi.PageNameProvider listener = new PageNameResolver();

    @Override
    public void setFacade(BroadOrderFacade facade) {
        this.facade = facade;
        // 提前创建 BroadOrderManager 实例
        BroadOrderManager.getInstance();
    }

    @Override
    public BroadOrderFacade getFacade() {
        return facade;
    }

    @Override
    public boolean isEnabled() {
        return BroadOrderManager.getInstance().isPullEnabled();
    }

    @Override
    public OrderDetailHolder.Detail getDetail() {
        return BroadOrderManager.getInstance().getOrderHolder().getDetail();
    }

    @Override
    public boolean canShow(Activity activity) {
        return BroadOrderManager.getInstance().canShow(activity);
    }

    @Override
    public boolean openSpeed(FragmentActivity activity, Intent intent) {
        return SpeedFragment.open(activity, intent);
    }

    @Override
    public BigInteger getMoney(OrderDetailHolder.Detail detail, int level) {
        return BroadOrderManager.getInstance().getMoney(detail, level);
    }

    @Override
    public void setManualStatusFilter(int status) {
        ManualStatusFilter.status = status;
    }

    @Override
    public int acceptOrder(BroadOrder order) {
        return BroadOrderManager.getInstance().acceptOrder(order,
                R.raw.hh_broadorder_accept_succeed);
    }

    @Override
    public OrderHolder getOrderDetail() {
        return BroadOrderManager.getInstance().getOrderHolder();
    }

    @Override
    public Object queryStrive(OrderDetailHolder.Detail detail, NetCallback<String> listener){
        return BroadOrderApi.queryStrive(detail, listener);
    }

    @Override
    public void setOrderListener(OrderListener listener) {
        BroadOrderManager.getInstance().setOrderListener(listener);
    }

    @Override
    public boolean isSerialOrderPerfEnabled() {
        return ConfigCenter.getInstance().getToggle("hhdriver_serialorder_perf").allow();
    }

    @Override
    public TrackApi.PageNameProvider getListener() {
        return listener;
    }

    private static class PageNameResolver implements TrackApi.PageNameProvider {

        @Override
        public String getFragmentPageName(Fragment fragment) {
            if (fragment instanceof SpeedFragment) {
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

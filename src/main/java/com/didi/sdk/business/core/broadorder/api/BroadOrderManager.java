/*
 * Exposes one process-wide BroadOrderService that forwards every call to an implementation looked
 * up through ServiceManager when the instance is built. Each method checks that delegate for null
 * first, so if the lookup yields null the calls do nothing and return null, false or 0 instead of
 * throwing. The instance, and so the lookup, is created on the first getInstance call through the
 * Holder class.
 */
package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.broadorder.model.OrderDetail;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderInfo;
import com.didi.sdk.foundation.net.NetCallback;
import com.didichuxing.foundation.service.ServiceManager;

import java.math.BigInteger;

/**
 * 抢单管理.
 */
public final class BroadOrderManager implements BroadOrderService
{
    /**
     * Resolved once, when the single instance is constructed, and never reassigned; a null value
     * here makes every method below fall back to its empty result.
     */
    private final BroadOrderService delegate =
        ServiceManager.load(BroadOrderService.class).get();

    /**
     * Private, so Holder is the only place an instance is created.
     */
    private BroadOrderManager()
    { }

    public final static BroadOrderManager getInstance()
    {
        // The JVM initializes Holder only when it is first touched, so this first call builds the
        // instance and runs the lookup; later calls return that same object.
        return Holder.INSTANCE;
    }

    @Override
    public final void init(BroadOrderBusinessConfig config)
    {
        // Without an implementation the config is dropped, so nothing is initialized and no error
        // is reported to the caller.
        if (delegate != null)
        {
            delegate.init(config);
        }
    }

    @Override
    public final void setOrderListener(OrderListener listener)
    {
        if (delegate != null)
        {
            delegate.setOrderListener(listener);
        }
    }

    @Override
    public final OrderListener getOrderListener()
    {
        return delegate != null ? delegate.getOrderListener() : null;
    }

    @Override
    public final boolean isActive()
    {
        return delegate != null && delegate.isActive();
    }

    @Override
    public final com.didi.sdk.business.core.broadorder.api.model.OrderInfo getCurrentOrder()
    {
        return delegate != null ? delegate.getCurrentOrder() : null;
    }

    @Override
    public final boolean onActivity(Activity activity)
    {
        return delegate != null && delegate.onActivity(activity);
    }

    @Override
    public final boolean onActivity(FragmentActivity activity, Intent intent)
    {
        return delegate != null && delegate.onActivity(activity, intent);
    }

    @Override
    public final BigInteger computeValue(OrderDetail order, int field)
    {
        // Callers must handle null here, which is also what they get when no implementation is
        // present.
        return delegate != null ? delegate.computeValue(order, field) : null;
    }

    @Override
    public final void setFilterStatus(int status)
    {
        if (delegate != null)
        {
            delegate.setFilterStatus(status);
        }
    }

    @Override
    public final TrackApi.Listener getListener()
    {
        return delegate != null ? delegate.getListener() : null;
    }

    @Override
    public final boolean isShowing()
    {
        return delegate != null && delegate.isShowing();
    }

    @Override
    public final int getStatus(BroadOrder order)
    {
        // When no implementation is present, 0 comes back, so callers cannot tell it apart from a
        // real status of 0.
        return delegate != null ? delegate.getStatus(order) : 0;
    }

    @Override
    public final BroadOrderInfo getOrderDetail()
    {
        return delegate != null ? delegate.getOrderDetail() : null;
    }

    @Override
    public final Object fetch(OrderDetail order, NetCallback<String> callback)
    {
        // With no implementation the callback is never invoked, so a caller waiting on it gets no
        // response at all.
        return delegate != null ? delegate.fetch(order, callback) : null;
    }

    @Override
    public final void setCallback(Callback callback)
    {
        if (delegate != null)
        {
            delegate.setCallback(callback);
        }
    }

    /**
     * Holding the instance in a nested class delays its creation until getInstance first reads
     * INSTANCE.
     */
    private static final class Holder
    {
        static final BroadOrderManager INSTANCE = new BroadOrderManager();
    }
}

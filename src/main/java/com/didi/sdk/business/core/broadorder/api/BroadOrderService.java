package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.OrderDetail;
import com.didi.sdk.business.core.broadorder.model.BroadOrderInfo;
import com.didi.sdk.foundation.net.NetCallback;
import com.didichuxing.foundation.spi.annotation.ServiceInterface;

import java.math.BigInteger;

/**
 * Marked as a service interface so an implementation can be found through the SPI service loader
 * at runtime.
 */
@ServiceInterface
public interface BroadOrderService {

    /** Starts the service with the host's settings (its application). */
    void init(BroadOrderBusinessConfig config);

    BroadOrderInfo getOrderDetail();

    TrackApi.Listener getListener();

    boolean isActive();

    int getStatus(BroadOrder order);

    OrderListener getOrderListener();

    Object fetch(OrderDetail order, NetCallback<String> callback);

    /**
     * Returns a BigInteger, so the computed value is not limited to the range of a long.
     */
    BigInteger computeValue(OrderDetail order, int field);

    void setFilterStatus(int status);

    void setOrderListener(OrderListener listener);

    void setCallback(Callback callback);

    boolean onActivity(Activity activity);

    boolean onActivity(FragmentActivity activity, Intent intent);

    com.didi.sdk.business.core.broadorder.api.model.OrderInfo getCurrentOrder();

    boolean isShowing();

    /**
     * Receives the outcome of an order action as one of three results: success, failure or
     * cancellation.
     */
    interface Callback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    /** Hears the broad orders' show: one starts, stops, or the one shown changes. */
    interface OrderListener {
        void onOrderStart();

        void onOrderStop();

        void onOrderUpdate();
    }

}

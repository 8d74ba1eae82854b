package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.broadorder.api.data.OrderRequestParams;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.OrderDetail;
import com.didi.sdk.foundation.net.NetCallback;
import com.didichuxing.foundation.spi.annotation.ServiceInterface;

import java.math.BigInteger;

/**
 * Marked as a service interface so an implementation can be found through the SPI service loader
 * at runtime.
 */
@ServiceInterface
public interface BroadOrderService {

    OrderDetail getOrderDetail();

    TrackApi.Listener getListener();

    boolean isAvailable();

    int handleOrder(BroadOrder order);

    OrderState getState();

    Object sendRequest(OrderRequestParams orderRequestParams, NetCallback<String> netCallback);

    /**
     * Returns a BigInteger, so the computed id is not limited to the range of a long.
     */
    BigInteger computeId(OrderRequestParams orderRequestParams, int i);

    void setPullType(int pullType);

    void setState(OrderState state);

    void setCallback(Callback callback);

    boolean checkActivity(Activity activity);

    boolean navigate(FragmentActivity activity, Intent intent);

    OrderRequestParams getFilter();

    boolean isReady();

    /**
     * Receives the outcome of an order action as one of three results: success, failure or
     * cancellation.
     */
    interface Callback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

}

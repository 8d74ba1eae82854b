/*
 * Groups the listener interfaces that the serving code hands to its network steps: trip end, order
 * detail, end of charge and order state. Each one pairs a success method with a failure method.
 * ITripEndCallback alone is Serializable and adds onTripEnd beside its two results.
 */
package com.peltelin.driver.order_serving;

import android.os.Bundle;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;

import java.io.Serializable;

public interface IOrderServingCallbacks {
    
    interface ITripEndCallback extends Serializable {
        void onTripEnd();
        void onTripEndSuccess(NOrderFinishResponse nOrderFinishResponse);
        void onTripEndFailed(BaseNetResponse baseNetResponse);
    }
    
    interface OrderDetailCallback {
        void onSuccess(OrderDetailResponse response);
        void onFailure(String message);
    }
    
    /** The end of a trip's charge: the bill's arguments, or the failed answer (null with none). */
    interface ServingCallback {
        void onBundle(Bundle args);
        void onError(BaseNetResponse response);
    }

    interface OrderStateCallback {
        void onSuccess(Bundle bundle);
        void onFailure(BaseNetResponse baseNetResponse);
    }
}

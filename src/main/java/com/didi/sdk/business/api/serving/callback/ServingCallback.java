package com.didi.sdk.business.api.serving.callback;

import com.didi.sdk.business.api.serving.model.ServingOrderInfo;

/** Told how taking an order into service ended: the order whose detail came, or a failure. */
public interface ServingCallback {
    void onSuccess(ServingOrderInfo orderInfo);

    void onFailure();
}

package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.serving.GoServingProcessor;
import com.didi.sdk.business.api.serving.callback.ServingCallback;
import com.didi.sdk.business.api.serving.model.ServingOrderInfo;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The serving part's order processor: an order (a started carpool travel's, or one the business
 * kit opens) goes into service as {@link FlowServingOrderUtils#processOrderToServing} takes it (its
 * detail fetched under a loading, then kept and its serving page opened); the callback hears the
 * order or the failure.
 */
@ServiceProvider(GoServingProcessor.class)
public final class GoServingProcessorImpl implements GoServingProcessor {

    @Override
    public void processOrderToServing(String oid, final OrderProcessToServingCallback callback) {
        FlowServingOrderUtils.processOrderToServing(oid, null, true, null, new ServingCallback() {
            @Override
            public void onSuccess(ServingOrderInfo orderInfo) {
                callback.onGetOrderDetail(orderInfo);
            }

            @Override
            public void onFailure() {
                callback.onFail();
            }
        });
    }
}

package com.peltelin.driver.order_serving.modifydeparture.request;

import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetRequester;
import com.didi.sdk.foundation.net.Request;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;

/**
 * Asks the server to apply the passenger's departure change to the order; the answer carries the
 * new pick-up point.
 */
public class ModifyDepartureRequest {

    public void request(final String orderId, final String departure,
                        final NetCallback<ModifyDepartureResultModel> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .setUrl("dModifyDeparture/index")
                        .addParam("oid", orderId)
                        .addParam("departure", departure)
                        .setThreadType(ThreadType.MAIN)
                        .build();
                NetRequester.getInstance().sendRequest(request, callback);
            }
        });
    }
}

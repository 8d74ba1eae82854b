/*
 * Sends a cancel-order request off the caller's thread. cancelOrder schedules doCancelOrder in the
 * background, and doCancelOrder builds a dCancelOrder request with the order id, current location
 * and city. It adds an encrypted cancel scene only when one is given, and NetService delivers the
 * outcome to the caller's callback.
 */
package com.peltelin.driver.order_serving.request;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetService;
import com.didi.sdk.tools.utils.Encoder;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.CancelInfoResponse;

public class CancelOrderService {
    public void cancelOrder(final String oid, final String cancelScene, final NetCallback<CancelInfoResponse> callback) {
        // Location and city are read when the background task runs, not when cancelOrder is
        // called.
        Schedulers.runOnBackground(() -> doCancelOrder(oid, cancelScene, callback));
    }

    /**
     * To request to cancel the order.
     *
     * @param oid   Order ID
     * @param callback The callback to be invoked with the results.
     */
    private static void doCancelOrder(String oid, String cancelScene, NetCallback callback) {
        NetRequest.Builder builder = new NetRequest.Builder().setPath("dCancelOrder/index")
                .addParam("oid", oid)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .addParam("city_id", LocationProvider.getInstance().getCityId());

        //只有带具体 cancel scene 的才加密
        if (!StringUtils.isEmpty(cancelScene)) {
            // The app prefix is prepended to the scene before it is encrypted. A null or empty
            // scene leaves the parameter out entirely.
            builder.addParam("cancel_scene", Encoder.INSTANCE.encrypt(AppInfo.getInstance().getPrefix() + cancelScene));
        }

        NetService.getInstance().send(
                builder.build(),
                callback);
    }

    public interface Constants {
        String CANCEL_FLAG = "1";
    }
}

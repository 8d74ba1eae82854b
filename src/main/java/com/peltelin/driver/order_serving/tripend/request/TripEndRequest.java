/*
 * Sends the two trip-end network calls: the final order detail fetch and the order ban. Each
 * request is built and sent inside a Runnable passed to Schedulers.runOnBackground. The ThreadType
 * chosen at construction, MAIN by default, is set on every request built here. The detail response
 * is wrapped in a TripDetailCallback before it reaches the caller's callback. The ban response
 * goes straight to the caller's callback.
 */
package com.peltelin.driver.order_serving.tripend.request;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.RpcRequest;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.DBanResponse;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;

public final class TripEndRequest {
    private final ThreadType threadType;

    public TripEndRequest() {
        this(ThreadType.MAIN);
    }

    /**
     * Package-private, so only code in this package can pick a ThreadType other than MAIN.
     */
    TripEndRequest(ThreadType threadType) {
        this.threadType = threadType;
    }

    public void getOrderFinalDetail(final String oid, final String travelId,
                                    final boolean isFinal, final boolean forCancel, final NetCallback<NTripDetailResponse> callback) {
        Schedulers.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Location values are read when the task runs, not when the method is called, so
                // they reflect the position at send time.
                RpcRequest.Builder builder = new RpcRequest.Builder()
                        .setPath("dGetOrderFinalDetail/index")
                        .setThreadType(threadType)
                        .addParam("oid", oid)
                        .addParam("travel_id", travelId)
                        .addParam("lat", LocationStore.getInstance().getLat())
                        .addParam("lng", LocationStore.getInstance().getLng())
                        .addParam("city_id", LocationStore.getInstance().getCityId());
                // is_final is sent as the string "1" or "0", whereas for_cancel below is sent as
                // the int 1 or 0.
                if (isFinal) {
                    builder.addParam("is_final", "1");
                } else {
                    builder.addParam("is_final", "0");
                }
                if (forCancel) {
                    builder.addParam("for_cancel", 1);
                } else {
                    builder.addParam("for_cancel", 0);
                }
                NetClient.getInstance().sendRequest(
                        builder.build(), new TripDetailCallback(callback));
            }
        });
    }

    public void banOrder(final String oid, final NetCallback<DBanResponse> callback) {
        Schedulers.runOnBackground(new Runnable() {
            @Override
            public void run() {

                // The app token is signed into the request body and is also sent unsigned as the
                // token parameter below.
                String body = NetClient.sign(AppInfo.getInstance().getToken());

                // ban_channel is fixed at 8, the same value as BanData.CHANNEL_DRIVER, so every
                // ban built here uses that channel whatever the caller intends.
                RpcRequest.Builder builder = new RpcRequest.Builder()
                        .setBody(body)
                        .setPath("/gulfstream/iapetos/service/dBan")
                        .setThreadType(threadType)
                        .addParam("oid", oid)
                        .addParam("ban_channel", 8)
                        .addParam("appid", AccessKeyProvider.getInstance().getAppId())
                        .addParam("token", AppInfo.getInstance().getToken());

                NetClient.getInstance().sendRequest(
                        builder.build(), callback);
            }
        });
    }
}

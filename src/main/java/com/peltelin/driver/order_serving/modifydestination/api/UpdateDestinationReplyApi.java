/*
 * Sends the driver's answer to a destination change request to the server and lets the caller
 * cancel it: sendReply builds one request and returns a handle that cancel later takes.
 */
package com.peltelin.driver.order_serving.modifydestination.api;

import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.business.api.LocationManager;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;

/**
 * 司机改变目的地
 */
public class UpdateDestinationReplyApi {

    /**
     * 拒绝
     */
    public static final int ACCEPT_STATUS_REJECT = 1;
    /**
     * 接受
     */
    public static final int ACCEPT_REQUIRED = 2;

    /**
     * Values for the role parameter of sendReply.
     */
    public static final int ROLE_DRIVER = 1;
    public static final int ROLE_PASSENGER = 2;

    private static final String REQUEST_PATH = "dUpdateDestReply/index";

    public Object sendReply(final String oid, final String requestId, final int acceptStatus, final int role,
            NetCallback<ModifyDestinationReplyResponse> callback) {
        // The location is read while the request is built, so the server gets the driver's
        // position at reply time; requestId is sent as update_id, and the callback runs on the
        // main thread.
        NetRequest request = new NetRequest.Builder()
                .baseUrl(HostProvider.getInstance().getHost())
                .path(REQUEST_PATH)
                .param("oid", oid)
                .param("update_id", requestId)
                .param("accept_status", acceptStatus)
                .param("role", role)
                .param("lat", LocationManager.getInstance().getLatitude())
                .param("lng", LocationManager.getInstance().getLongitude())
                .callbackThread(ThreadType.MAIN)
                .build();
        // Keep the returned object so it can be passed to cancel.
        return NetManager.getInstance().send(request, callback);
    }

    public void cancel(Object task) {
        NetManager.getInstance().cancel(task);
    }


}

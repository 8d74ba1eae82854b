/*
 * Sends a mark-as-read request for one message id to dReadMessage/index, using the instance itself
 * as the network callback. Successful replies are routed to handleResponse, which is empty here
 * and can be overridden. Errors are ignored.
 */
package com.peltelin.driver.message.api;

import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;

/**
 * 这个类提供了消息已读的api
 */
public class MessageReader implements NetCallback {

    @Override
    public void onReceiveResponse(String s, Object o) {
        // The payload is cast to BaseNetResponse because this callback is raw-typed.
        handleResponse(s, (BaseNetResponse)o);
    }

    @Override
    public void onReceiveError(String s, BaseNetResponse baseNetResponse) {

    }

    /**
     * 标记已读
     * @param id 消息id
     */
    public void markRead(String id) {

        NetRequest request = new NetRequest.Builder()
                .api("dReadMessage/index")
                .host(ApiConfig.getInstance().getBaseUrl())
                .withAuth(true)
                .param("msg_id", id)
                .build();

        NetClient.getInstance().send(request, this);
    }
    public void handleResponse(String action, BaseNetResponse response) {
    }
}

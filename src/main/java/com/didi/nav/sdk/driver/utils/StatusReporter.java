package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.peltelin.driver.app.AppConfig;

import java.io.IOException;

/** Sends a serialized driver status to the driver status server by HTTP, on the calling thread; a failed send throws; the answer's body is given back (empty for none). */
public final class StatusReporter {
    private StatusReporter() {
    }

    public static byte[] report(Context context, byte[] status) throws IOException {
        HttpRpcClient client = (HttpRpcClient) new RpcRequest(context).getRpcClient("http");
        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setUrl(AppConfig.getHost() + "/navi/v1/driver/status")
                .setMethod(HttpMethod.POST, HttpBody.newInstance(MimeType.BINARY, status))
                .build();
        HttpRpcResponse response = client.newBuilder().addInterceptor(new UrlRpcInterceptorV2()).build()
                .newRpc(request).execute();
        if (response == null || !response.isSuccessful()) {
            throw new IOException("driver status not taken: " + (response == null ? "no answer" : response.getStatus()));
        }
        return response.getEntity() == null ? new byte[0]
                : new ByteArrayDeserializer().deserialize(response.getEntity().getContent());
    }
}

/*
 * The RPC client kit: the answer to an HttpRpcRequest.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public class HttpRpcResponse implements Closeable, com.didichuxing.foundation.rpc.RpcClientResponse {
    private final HttpRpcRequest request;
    private final int status;
    private final String reason;
    private final List<String[]> headers;
    private final HttpEntity entity;

    public HttpRpcResponse(HttpRpcRequest request, int status, String reason, List<String[]> headers,
            HttpEntity entity) {
        this.request = request;
        this.status = status;
        this.reason = reason;
        this.headers = headers;
        this.entity = entity;
    }

    public HttpRpcRequest getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        for (String[] h : headers) {
            if (h[0].equalsIgnoreCase(name)) {
                return h[1];
            }
        }
        return null;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public void close() throws IOException {
        if (entity != null) {
            entity.close();
        }
    }
}

/*
 * The HTTP client kit: the older request type,
 * sent by the same client.
 */
package com.didi.sdk.foundation.net;

public class RpcRequest extends NetRequest {

    protected RpcRequest(Base<?, ?> b) {
        super(b);
    }

    public static class Builder extends Base<Builder, RpcRequest> {
        @Override
        public RpcRequest build() {
            return new RpcRequest(this);
        }
    }
}

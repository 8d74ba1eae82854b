/*
 * The HTTP client kit: a request built with
 * NetRequest.Builder (or its other name, RequestBuilder).
 */
package com.didi.sdk.foundation.net;

public class NetRequest extends NetParam {

    protected NetRequest(Base<?, ?> b) {
        super(b);
    }

    public static class Builder extends Base<Builder, NetRequest> {
        @Override
        public NetRequest build() {
            return new NetRequest(this);
        }
    }

    public static class RequestBuilder extends Base<RequestBuilder, NetRequest> {
        @Override
        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}

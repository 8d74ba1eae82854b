/*
 * The HTTP client kit: a request under another
 * name, built like NetRequest; the auth token goes as the "token" parameter.
 */
package com.didi.sdk.foundation.net;

public class Request extends NetParam {

    protected Request(Base<?, ?> b) {
        super(b);
    }

    public static class Builder extends Base<Builder, Request> {
        @Override
        public Request build() {
            return new Request(this);
        }

        public Builder setAuthToken(String token) {
            return token(token);
        }
    }
}

/*
 * The business kit's remote config settings: the application and the server address (base url and
 * path) the config is asked from.
 */
package com.didi.sdk.business.api;

import android.app.Application;

public final class RemoteConfigParams {
    private final Application application;
    private final String baseUrl;
    private final String path;

    private RemoteConfigParams(Builder builder) {
        this.application = builder.application;
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public static final class Builder {
        private Application application;
        private String baseUrl;
        private String path;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public RemoteConfigParams build() {
            return new RemoteConfigParams(this);
        }
    }
}

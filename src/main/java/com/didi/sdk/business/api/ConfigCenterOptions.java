// The business kit's ConfigCenterOptions: how the config center starts (the application, the toggle
// server's base url and namespace, and the dynamic params that each pull sends).
package com.didi.sdk.business.api;

import android.app.Application;

import java.util.Collections;
import java.util.Map;

public final class ConfigCenterOptions {
    /** Gives the params of a pull when it is made. */
    public interface ParamsProvider {
        Map<String, Object> getParams();
    }

    private final Application application;
    private final String baseUrl;
    private final String namespace;
    private final ParamsProvider paramsProvider;

    private ConfigCenterOptions(Builder b) {
        application = b.application;
        baseUrl = b.baseUrl;
        namespace = b.namespace;
        paramsProvider = b.paramsProvider;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getNamespace() {
        return namespace;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = paramsProvider == null ? null : paramsProvider.getParams();
        return params == null ? Collections.<String, Object>emptyMap() : params;
    }

    public static final class Builder {
        private Application application;
        private String baseUrl;
        private String namespace;
        private ParamsProvider paramsProvider;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder namespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder paramsProvider(ParamsProvider paramsProvider) {
            this.paramsProvider = paramsProvider;
            return this;
        }

        public ConfigCenterOptions build() {
            return new ConfigCenterOptions(this);
        }
    }
}

package com.didiglobal.rabbit.bridge;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * Stand-in for the network kit's settings (not served by any registry): the host's interceptors,
 * an extra last one, the DNS and whether URL connections are routed through the kit.
 */
public class RabbitConfig {
    public static final RabbitConfig DEFAULT_CONFIG = new Builder().build();

    private final HttpConfig httpConfig;
    private final InterceptorConfig interceptorConfig;
    private final Interceptor extraInterceptor;
    private final Dns customDns;

    private RabbitConfig(Builder b) {
        httpConfig = new HttpConfig(b.urlHandlerDisabled);
        interceptorConfig = new InterceptorConfig(b.interceptors, b.networkInterceptors);
        extraInterceptor = b.extraInterceptor;
        customDns = b.customDns;
    }

    public HttpConfig getHttpConfig() { return httpConfig; }
    public InterceptorConfig getInterceptorConfig() { return interceptorConfig; }
    public Interceptor getExtraInterceptor() { return extraInterceptor; }
    public Dns getCustomDns() { return customDns; }

    public static class HttpConfig {
        private final boolean urlHandlerDisabled;

        HttpConfig(boolean urlHandlerDisabled) {
            this.urlHandlerDisabled = urlHandlerDisabled;
        }

        public boolean isUrlHandlerDisabled() { return urlHandlerDisabled; }
    }

    public static class InterceptorConfig {
        private final List<Interceptor> interceptors;
        private final List<Interceptor> networkInterceptors;

        InterceptorConfig(List<Interceptor> interceptors, List<Interceptor> networkInterceptors) {
            this.interceptors = interceptors;
            this.networkInterceptors = networkInterceptors;
        }

        public List<Interceptor> getInterceptors() { return interceptors; }
        public List<Interceptor> getNetworkInterceptors() { return networkInterceptors; }
    }

    public static class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private Interceptor extraInterceptor;
        private Dns customDns = Dns.SYSTEM;
        private boolean urlHandlerDisabled;

        public Builder addInterceptor(Interceptor i) { interceptors.add(i); return this; }
        public Builder addNetworkInterceptor(Interceptor i) { networkInterceptors.add(i); return this; }
        public Builder extraInterceptor(Interceptor i) { extraInterceptor = i; return this; }
        public Builder dns(Dns dns) { customDns = dns; return this; }
        public Builder disableUrlHandler(boolean disabled) { urlHandlerDisabled = disabled; return this; }
        public RabbitConfig build() { return new RabbitConfig(this); }
    }
}

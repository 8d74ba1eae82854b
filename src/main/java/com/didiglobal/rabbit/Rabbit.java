/*
 * Keeps one process-wide OkHttp client built from a RabbitConfig, and converts other clients into
 * the same interceptor layout. init must run once before getClient, originClientBuilder or wrap;
 * it stores the config and builds the shared client from a fresh OkHttpClient. buildClient puts
 * the configured and the client's own interceptors around marker interceptors, then writes the
 * lists into the built client by reflection. Wrapped clients share the dispatcher and connection
 * pool of the client built by init.
 */
package com.didiglobal.rabbit;

import com.didiglobal.rabbit.bridge.RabbitConfig;
import com.didiglobal.rabbit.log.FieldUpdater;
import com.didiglobal.rabbit.log.Preconditions;
import com.didiglobal.rabbit.huc.UrlStreamHandlerFactory;
import com.didiglobal.rabbit.interceptor.DivideInterceptor;
import com.didiglobal.rabbit.interceptor.FirstInterceptor;
import com.didiglobal.rabbit.interceptor.HeaderInterceptor;
import com.didiglobal.rabbit.interceptor.LastNetInterceptorShort;
import com.didiglobal.rabbit.interceptor.WrapInterceptor;
import com.didiglobal.rabbit.stat.EventStats;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class Rabbit {

    public static final Rabbit INSTANCE = new Rabbit();

    /**
     * Built by init; its dispatcher and connection pool are reused by every client passed through
     * wrap.
     */
    private OkHttpClient okHttpClient;

    /**
     * Unconverted base client, so originClientBuilder can return a builder that has not yet been
     * converted.
     */
    private OkHttpClient originClient;

    /**
     * Null until init; being non-null is the initialized flag read by getClient, isReady, wrap and
     * getConfig.
     */
    private RabbitConfig config;

    private Rabbit() {
    }

    public synchronized Rabbit init(RabbitConfig config) {
        Objects.requireNonNull(config);
        // A second init throws, so the config and shared client never change once set.
        if (this.config != null) {
            throw new RuntimeException("Rabbit 不能重复初始化！");
        }
        this.config = config;
        this.originClient = new OkHttpClient();
        // okHttpClient is still null during this call, so buildClient applies the dispatcher
        // limits to this client.
        this.okHttpClient = this.buildClient(originClient, config, true);

        if (!config.getHttpConfig().isUrlHandlerDisabled()) {
            // The JDK lets the URL stream handler factory be set only once per process, which the
            // single-init rule respects.
            URL.setURLStreamHandlerFactory(new UrlStreamHandlerFactory());
        }
        return this;
    }

    public synchronized OkHttpClient getClient() {
        Preconditions.checkNotNull(this.config, "Rabbit还未初始化！");
        return this.okHttpClient;
    }

    /** Whether init has run. */
    public synchronized boolean isReady() {
        return this.config != null;
    }

    /** A builder of the client before conversion, to be converted once built (wrap). */
    public synchronized OkHttpClient.Builder originClientBuilder() {
        Preconditions.checkNotNull(this.config, "Rabbit还未初始化！");
        return this.originClient.newBuilder();
    }

    public synchronized OkHttpClient wrap(OkHttpClient client) {
        return this.wrap(client, false);
    }

    public synchronized OkHttpClient wrap(OkHttpClient client, boolean tempInterceptor) {
        Objects.requireNonNull(client);
        Preconditions.checkNotNull(this.config, "Rabbit还未初始化！");
        // init is false here, so the result takes the dispatcher and connection pool of the shared
        // client.
        return this.buildClient(client, config, false);
    }

    public synchronized RabbitConfig getConfig() {
        // Before init this returns DEFAULT_CONFIG instead of null.
        return this.config == null ? RabbitConfig.DEFAULT_CONFIG : this.config;
    }

    /**
     * 一次转换后不能被再次转换
     */
    private OkHttpClient buildClient(OkHttpClient client, RabbitConfig config, boolean init) {
        // A converted client carries these interceptor types, so converting it again is rejected
        // with IllegalArgumentException.
        for (Interceptor interceptor : client.interceptors()) {
            if ((interceptor instanceof FirstInterceptor) || interceptor instanceof WrapInterceptor) {
                throw new IllegalArgumentException("不能二次转换client！");
            }
        }

        List<Interceptor> inters = config.getInterceptorConfig().getInterceptors();
        List<Interceptor> netInters = config.getInterceptorConfig().getNetworkInterceptors();
        if (inters == null) {
            inters = new ArrayList<>();
        }
        if (netInters == null) {
            netInters = new ArrayList<>();
        }

        // Application order: FirstInterceptor, configured interceptors, the client's own,
        // DivideInterceptor, then the optional extra one.
        List<Interceptor> realInters = new ArrayList<>();
        realInters.add(new FirstInterceptor());
        realInters.addAll(inters);
        realInters.addAll(client.interceptors());
        realInters.add(new DivideInterceptor(client, netInters));
        if (config.getExtraInterceptor() != null) {
            realInters.add(config.getExtraInterceptor());
        }

        // Network order: the client's own, the configured ones, then HeaderInterceptor and
        // LastNetInterceptorShort at the end.
        List<Interceptor> realNetInterList = new ArrayList<>(client.networkInterceptors());
        realNetInterList.addAll(netInters);
        realNetInterList.add(new HeaderInterceptor());
        realNetInterList.add(new LastNetInterceptorShort());

        EventStats.Factory factory = new EventStats.Factory(client.eventListenerFactory());
        OkHttpClient realClient = client.newBuilder()
                .dns(client.dns() == Dns.SYSTEM ? config.getCustomDns() : client.dns())
                .dispatcher(init ? client.dispatcher() : okHttpClient.dispatcher())
                .connectionPool((init ? client : okHttpClient).connectionPool())
                .eventListenerFactory(factory)
                .build();
        // Writes the private interceptor lists directly, bypassing the builder; both lists are
        // wrapped by WrapInterceptor and made unmodifiable.
        FieldUpdater.updateField("interceptors", realClient, Collections.unmodifiableList(WrapInterceptor.wrap(realInters)));
        FieldUpdater.updateField("networkInterceptors", realClient, Collections.unmodifiableList(WrapInterceptor.wrap(realNetInterList)));
        // True only during init, so the limits of 256 requests in total and 32 per host go on the
        // shared dispatcher that wrapped clients reuse.
        if (this.okHttpClient == null) {
            realClient.dispatcher().setMaxRequests(256);
            realClient.dispatcher().setMaxRequestsPerHost(32);
        }
        return realClient;
    }
}

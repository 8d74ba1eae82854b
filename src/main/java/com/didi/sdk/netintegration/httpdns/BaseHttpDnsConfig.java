/*
 * Supplies the fixed part of an HttpDnsParams setup, leaving name, timeout and cache TTL to
 * subclasses. Its defaults mark the environment as non-test, HTTP DNS as enabled for every context
 * and the API key as null. getHttpDnsConfig builds a new DnsConfig on each call holding a fixed
 * client type, the resolver URL and the host list below.
 */
package com.didi.sdk.netintegration.httpdns;

import android.content.Context;

import com.didi.sdk.netintegration.basecore.HttpDnsParams;

import java.util.Arrays;

public abstract class BaseHttpDnsConfig implements HttpDnsParams {

    private static final String HTTPDNS_URL = "https://hd.appthree.example/d?";

    private static final String[] HOSTS = {"api.appone.example","hdns.apptwo.example","ucenter.apptwo.example",
            "trainapi.appthree.example", "res.appthree.example", "passport.apptwo.example", "omgup.appthree.example",
            "catchdata.appthree.example", "map.apptwo.example","dpush.appone.example", "d-push.appone.example", "conf.apptwo.example",
            "epassport.apptwo.example","locstorage.map.appthree.example", "as.appthree.example","msggate.appthree.example",
            "lion.appfour.example", "lifecircle.am.appthree.example","mpx.appthree.example", "security.appthree.example"};

    @Override
    public abstract String getName();

    @Override
    public boolean isTestEnvironment() {
        return false;
    }

    @Override
    public abstract int getTimeout();

    @Override
    public boolean isHttpDnsEnabled(Context context) {
        return true;
    }

    @Override
    public abstract int getCacheTtl(Context context);

    @Override
    public String getApiKey() {
        return null;
    }

    @Override
    public didihttpdns.model.DnsConfig getHttpDnsConfig() {
        didihttpdns.model.DnsConfig config = new didihttpdns.model.DnsConfig();
        config.clientType = "httpdns_android_driver";
        config.serverUrl = HTTPDNS_URL;
        // Arrays.asList returns a fixed-size list backed by HOSTS, so adding or removing hosts
        // through it throws, and setting an entry writes into the shared static array.
        config.hosts = Arrays.asList(HOSTS);
        return config;
    }
}

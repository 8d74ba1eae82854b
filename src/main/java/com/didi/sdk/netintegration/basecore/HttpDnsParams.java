package com.didi.sdk.netintegration.basecore;

import android.content.Context;

/**
 * What the HTTP DNS resolver is set up with: which hosts, which server, how long answers live.
 */
public interface HttpDnsParams {

    String getName();

    boolean isTestEnvironment();

    int getTimeout();

    boolean isHttpDnsEnabled(Context context);

    int getCacheTtl(Context context);

    String getApiKey();

    didihttpdns.model.DnsConfig getHttpDnsConfig();
}

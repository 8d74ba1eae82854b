package com.didi.payment.base.net;

import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.util.Map;

/** How the pay kit's HTTP service sends: the caller's interceptor, the timeouts (ms), the headers of every request. */
public class HttpConfig {
    public RpcInterceptor interceptor;
    public long connectTimeout = 30_000L;
    public long readTimeout = 30_000L;
    public long writeTimeout = 30_000L;
    public Map<String, String> commonHeaders;
}

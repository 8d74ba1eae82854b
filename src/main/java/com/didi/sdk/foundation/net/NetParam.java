/*
 * The HTTP client kit: one request as the
 * callers describe it, its host, path, parameters, method and callback thread. The builders take
 * every name that the callers use for the same setting.
 */
package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetParam {
    private final String host;
    private final String path;
    private final String url;
    private final Map<String, Object> params;
    private final NetRequestType requestType;
    private final ThreadType threadType;
    private final Object tag;
    private final String requestId;
    private final String body;
    private final boolean autoAddTicket;

    protected NetParam(Base<?, ?> b) {
        host = b.host;
        path = b.path;
        url = b.url;
        params = Collections.unmodifiableMap(new LinkedHashMap<>(b.params));
        requestType = b.requestType;
        threadType = b.threadType;
        tag = b.tag;
        requestId = b.requestId;
        body = b.body;
        autoAddTicket = b.autoAddTicket;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public NetRequestType getRequestType() {
        return requestType;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public Object getTag() {
        return tag;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBody() {
        return body;
    }

    /** Whether the signed-in ticket goes with the request (the app's common parameters add it). */
    public boolean isAutoAddTicket() {
        return autoAddTicket;
    }

    public static class Builder extends Base<Builder, NetParam> {
        @Override
        public NetParam build() {
            return new NetParam(this);
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Base<B extends Base<B, R>, R extends NetParam> {
        String host;
        String path;
        String url;
        final Map<String, Object> params = new LinkedHashMap<>();
        NetRequestType requestType = NetRequestType.GET;
        ThreadType threadType = ThreadType.MAIN;
        Object tag;
        String requestId;
        String body;
        boolean autoAddTicket = true;

        public abstract R build();

        private B self() {
            return (B) this;
        }

        /** Host or base url; a path is added to it. */
        public B setHost(String host) {
            this.host = host;
            return self();
        }

        public B host(String host) {
            return setHost(host);
        }

        public B setBaseUrl(String baseUrl) {
            return setHost(baseUrl);
        }

        public B baseUrl(String baseUrl) {
            return setHost(baseUrl);
        }

        /** The host as the app's common settings give it. */
        public B common(String host) {
            return setHost(host);
        }

        /** Path or operation name below the host. */
        public B setPath(String path) {
            this.path = path;
            return self();
        }

        public B path(String path) {
            return setPath(path);
        }

        public B setApi(String api) {
            return setPath(api);
        }

        public B api(String api) {
            return setPath(api);
        }

        public B apiName(String api) {
            return setPath(api);
        }

        public B action(String action) {
            return setPath(action);
        }

        public B setOperation(String operation) {
            return setPath(operation);
        }

        /** The operation name (the server's method). */
        public B setMethod(String operation) {
            return setPath(operation);
        }

        /** A whole url, a base url that a path is added to, or, when not absolute, a path. */
        public B setUrl(String url) {
            this.url = url;
            return self();
        }

        public B url(String url) {
            return setUrl(url);
        }

        public B addParam(String key, Object value) {
            params.put(key, value);
            return self();
        }

        public B param(String key, Object value) {
            return addParam(key, value);
        }

        public B add(String key, Object value) {
            return addParam(key, value);
        }

        public B addParams(Map<String, ?> values) {
            if (values != null) {
                params.putAll(values);
            }
            return self();
        }

        public B params(Map<String, ?> values) {
            return addParams(values);
        }

        public B setParams(Map<String, ?> values) {
            return addParams(values);
        }

        public B setCommonParams(Map<String, ?> values) {
            return addParams(values);
        }

        public B setBaseParams(Map<String, ?> values) {
            return addParams(values);
        }

        public B common(Map<String, ?> values) {
            return addParams(values);
        }

        /** The signed-in token, sent as the "token" parameter. */
        public B token(String token) {
            return addParam("token", token);
        }

        public B withAuth(boolean auth) {
            autoAddTicket = auth;
            return self();
        }

        public B setMethod(NetRequestType type) {
            requestType = type == null ? NetRequestType.GET : type;
            return self();
        }

        public B method(NetRequestType type) {
            return setMethod(type);
        }

        public B type(NetRequestType type) {
            return setMethod(type);
        }

        public B setRequestType(NetRequestType type) {
            return setMethod(type);
        }

        public B requestType(NetRequestType type) {
            return setMethod(type);
        }

        public B setPost(boolean post) {
            return setMethod(post ? NetRequestType.POST : NetRequestType.GET);
        }

        /** The thread that the callback runs on. */
        public B setThreadType(ThreadType type) {
            threadType = type == null ? ThreadType.MAIN : type;
            return self();
        }

        public B threadType(ThreadType type) {
            return setThreadType(type);
        }

        public B setCallbackThread(ThreadType type) {
            return setThreadType(type);
        }

        public B callbackThread(ThreadType type) {
            return setThreadType(type);
        }

        public B callbackThreadType(ThreadType type) {
            return setThreadType(type);
        }

        /** What cancel takes to stop the request. */
        public B setTag(Object tag) {
            this.tag = tag;
            return self();
        }

        /** The id that the callback gets back. */
        public B setRequestId(String requestId) {
            this.requestId = requestId;
            return self();
        }

        /** A body sent as it is; the parameters then go in the query. */
        public B setBody(String body) {
            this.body = body;
            return self();
        }

        /** The client keeps no cache, encrypts and signs nothing: these settings are taken and unused. */
        public B setNeedCache(boolean needCache) {
            return self();
        }

        public B needCache(boolean needCache) {
            return self();
        }

        public B cache(boolean cache) {
            return self();
        }

        public B needEncrypt(boolean encrypt) {
            return self();
        }

        public B sign(boolean sign) {
            return self();
        }
    }
}

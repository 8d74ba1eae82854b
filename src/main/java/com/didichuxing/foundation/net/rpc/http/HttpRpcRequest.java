/*
 * The RPC client kit: an HTTP request of HttpRpcClient.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpRpcRequest implements com.didichuxing.foundation.rpc.RpcClientRequest {
    private final String url;
    private final HttpMethod method;
    private final HttpEntity entity;
    private final List<String[]> headers;
    private final Object tag;

    HttpRpcRequest(Builder b) {
        url = b.url;
        method = b.method;
        entity = b.entity;
        headers = Collections.unmodifiableList(new ArrayList<String[]>(b.headers));
        tag = b.tag;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    /** Each header as {name, value}, in the order added. */
    public List<String[]> getHeaders() {
        return headers;
    }

    /** The last value given for the header, or null. */
    public String getHeader(String name) {
        String value = null;
        for (String[] h : headers) {
            if (h[0].equalsIgnoreCase(name)) {
                value = h[1];
            }
        }
        return value;
    }

    public Object getTag() {
        return tag;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.method = method;
        b.entity = entity;
        b.headers.addAll(headers);
        b.tag = tag;
        return b;
    }

    public static class Builder {
        private String url;
        private HttpMethod method = HttpMethod.GET;
        private HttpEntity entity;
        private final List<String[]> headers = new ArrayList<String[]>();
        private Object tag;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder url(String url) {
            return setUrl(url);
        }

        public Builder setMethod(HttpMethod method, HttpEntity entity) {
            this.method = method;
            this.entity = entity;
            return this;
        }

        public Builder method(HttpMethod method, HttpEntity entity) {
            return setMethod(method, entity);
        }

        public Builder get(String url) {
            return setUrl(url).setMethod(HttpMethod.GET, null);
        }

        public Builder post(String url, HttpEntity entity) {
            return setUrl(url).setMethod(HttpMethod.POST, entity);
        }

        public Builder addHeader(String name, String value) {
            if (name != null && value != null) {
                headers.add(new String[]{name, value});
            }
            return this;
        }

        /** Replaces all headers with the given ones. */
        public Builder setHeaders(Map<String, String> headers) {
            this.headers.clear();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    addHeader(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public HttpRpcRequest build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRpcRequest(this);
        }
    }
}

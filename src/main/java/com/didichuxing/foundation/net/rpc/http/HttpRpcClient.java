/*
 * The RPC client kit: an HTTP client that runs each
 * request through its RpcInterceptors and sends it with OkHttp.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class HttpRpcClient implements RpcClient<HttpRpcRequest, HttpRpcResponse> {
    private static final OkHttpClient BASE = new OkHttpClient();

    private final OkHttpClient okHttp;
    private final List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors;
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;
    private volatile Object param;

    HttpRpcClient(Builder b) {
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        writeTimeout = b.writeTimeout;
        interceptors = Collections.unmodifiableList(
                new ArrayList<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>>(b.interceptors));
        okHttp = BASE.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.connectTimeout = connectTimeout;
        b.readTimeout = readTimeout;
        b.writeTimeout = writeTimeout;
        b.interceptors.addAll(interceptors);
        return b;
    }

    /** Keeps the parameter that the client's owner shares across its calls. */
    public void setParam(Object param) {
        this.param = param;
    }

    public List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> getInterceptors() {
        return interceptors;
    }

    @Override
    public HttpRpc newRpc(HttpRpcRequest request) {
        return new Call(request);
    }

    /** Sends one request over the network, after all interceptors. */
    HttpRpcResponse send(HttpRpcRequest request) throws IOException {
        Request.Builder rb = new Request.Builder().url(request.getUrl());
        for (String[] h : request.getHeaders()) {
            rb.addHeader(h[0], h[1]);
        }
        final HttpEntity entity = request.getEntity();
        RequestBody body = null;
        if (entity != null) {
            final MimeType type = entity.getContentType();
            body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return type == null ? null : MediaType.parse(type.toString());
                }

                @Override
                public long contentLength() {
                    return entity.getContentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.writeAll(Okio.source(entity.getContent()));
                }
            };
        } else if (request.getMethod().permitsRequestBody()) {
            body = RequestBody.create(null, new byte[0]);
        }
        rb.method(request.getMethod().name(), body);
        Response response = okHttp.newCall(rb.build()).execute();
        List<String[]> headers = new ArrayList<String[]>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new String[]{response.headers().name(i), response.headers().value(i)});
        }
        ResponseBody rbody = response.body();
        HttpEntity content = rbody == null ? null : HttpEntity.newStreamed(
                rbody.contentType() == null ? null : MimeType.parse(rbody.contentType().toString()),
                rbody.contentLength(), rbody.byteStream());
        return new HttpRpcResponse(request, response.code(), response.message(),
                Collections.unmodifiableList(headers), content);
    }

    private final class Call implements HttpRpc {
        private final HttpRpcRequest request;
        private volatile boolean canceled;

        Call(HttpRpcRequest request) {
            this.request = request;
        }

        @Override
        public HttpRpcRequest getRequest() {
            return request;
        }

        @Override
        public HttpRpcResponse execute() throws IOException {
            return new Chain(this, 0, request).proceed(request);
        }

        @Override
        public void enqueue(final Rpc.Callback<HttpRpcRequest, HttpRpcResponse> callback) {
            okHttp.dispatcher().executorService().execute(new Runnable() {
                @Override
                public void run() {
                    HttpRpcResponse response;
                    try {
                        if (canceled) {
                            throw new IOException("Canceled");
                        }
                        response = execute();
                    } catch (IOException e) {
                        callback.onFailure(request, e);
                        return;
                    } catch (RuntimeException e) {
                        callback.onFailure(request, new IOException(e));
                        return;
                    }
                    callback.onSuccess(response);
                }
            });
        }

        @Override
        public void cancel() {
            canceled = true;
        }
    }

    private final class Chain implements RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse> {
        private final Call call;
        private final int index;
        private final HttpRpcRequest request;

        Chain(Call call, int index, HttpRpcRequest request) {
            this.call = call;
            this.index = index;
            this.request = request;
        }

        @Override
        public HttpRpcRequest getRequest() {
            return request;
        }

        @Override
        public Rpc<HttpRpcRequest, HttpRpcResponse> getRpc() {
            return call;
        }

        @Override
        public HttpRpcResponse proceed(HttpRpcRequest next) throws IOException {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(call, index + 1, next));
            }
            return send(next);
        }
    }

    public static class Builder {
        private long connectTimeout = 10000;
        private long readTimeout = 10000;
        private long writeTimeout = 10000;
        private final List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors =
                new ArrayList<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>>();

        public Builder setConnectTimeout(long millis) {
            connectTimeout = millis;
            return this;
        }

        public Builder setReadTimeout(long millis) {
            readTimeout = millis;
            return this;
        }

        public Builder setWriteTimeout(long millis) {
            writeTimeout = millis;
            return this;
        }

        /** Interceptors run in the order added; a null one is skipped. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Builder addInterceptor(RpcInterceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public HttpRpcClient build() {
            return new HttpRpcClient(this);
        }
    }
}

/*
 * Singleton client for the payment module that sends GET, raw GET, POST and download requests over
 * one shared RPC client and turns each outcome into callback events. init must run first: it
 * stores the HttpConfig whose common headers every request merges in and builds the client with
 * its interceptors and timeouts. Each request method merges headers, builds an HttpRpcRequest,
 * enqueues it, and sends the response through parseJsonResponse or parseStreamResponse, or through
 * notifyError with a string error code. download instead streams the body into a file under the
 * external cache directory and reports progress.
 */
package com.didi.payment.base.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.R;
import com.didi.payment.base.tracker.PayTracker;
import com.didi.payment.base.utils.PayLogUtil;
import com.didi.payment.base.hundredthirtysixskgzs.ApolloUtils;
import com.didi.payment.base.net.DownloadCallback;
import com.didi.payment.base.net.HttpCallback;
import com.didi.payment.base.net.HttpConfig;
import com.didi.payment.base.net.HttpError;
import com.didi.payment.base.net.HttpLogInterceptor;
import com.didi.payment.base.net.HttpService;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpManager implements HttpService {

    /**
     * Configuration stored by init; every request reads its commonHeaders, so calling a request
     * method before init throws NullPointerException here.
     */
    private HttpConfig params;
    private Context appContext;
    /**
     * Built once in init and shared by all requests; it stays null until init runs.
     */
    private RpcClient<HttpRpcRequest, HttpRpcResponse> rpc;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    private HttpManager() {

    }

    public static HttpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void init(Context context, HttpConfig params) {
        this.params = params;
        // Only the application context is kept, so the singleton never holds an Activity; it is
        // later used for resource strings and the external cache directory.
        appContext = context.getApplicationContext();

        // Interceptors are added in this order (helper interceptor, the caller-supplied
        // params.interceptor, then logging), and the three timeouts come from the same config;
        // calling init again replaces both params and the client.
        rpc = ((HttpRpcClient) new RpcServiceFactory(context).getRpcClient("https")) //请求协议
                .newBuilder()
                .addInterceptor(HttpRequestHelper.createInterceptor())
                .addInterceptor(params.interceptor)
                .addInterceptor(new HttpLogInterceptor())
                .setConnectTimeout(params.connectTimeout)
                .setReadTimeout(params.readTimeout)
                .setWriteTimeout(params.writeTimeout)
                .build();
    }

    @Override
    public void get(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback callback) {
        // 合并 Header
        Map<String, String> headerMap = new HashMap<>();
        // Common headers go in first and per-call headers second, so on a duplicate key the
        // per-call value wins: common {A=1}, call {A=2} gives A=2.
        if (this.params.commonHeaders != null && !this.params.commonHeaders.isEmpty()) {
            headerMap.putAll(this.params.commonHeaders);
        }
        if (headers != null && !headers.isEmpty()) {
            headerMap.putAll(headers);
        }

        // The query string is built from url and params by HttpRequestHelper, while the tag is the
        // bare url without those params.
        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setHeaders(HttpRequestHelper.buildHeaders(headerMap))
                .setUrl(HttpRequestHelper.buildUrl(url, params))
                .setTag(url)
                .build();
        // The request runs asynchronously; the callback's casts assume the client delivers an
        // HttpRpcResponse on success and an HttpRpcRequest on failure.
        rpc.newRpc(request).enqueue(new Rpc.Callback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((HttpRpcResponse) response);
            }

            @Override
            public void onFailure(Object request, IOException reason) {
                handleFailure((HttpRpcRequest) request, reason);
            }

            public void handleSuccess(HttpRpcResponse response) {
                parseJsonResponse(response, callback);
            }

            public void handleFailure(HttpRpcRequest request, IOException reason) {
                // Only plain GET has this branch: when the failure message is non-empty and equals
                // the back_req_msg value read from the cashier_common_config remote config, the
                // caller gets code "-10" with that message instead of the generic network error.
                if (reason != null && !TextUtils.isEmpty(reason.getMessage())
                        && ApolloUtils.getString("cashier_common_config", "back_req_msg", "").equals(reason.getMessage())) {
                    notifyError(new HttpError("-10", reason.getMessage()), callback);
                    return;
                }
                // Code "6" marks a transport failure and carries the localized network-error
                // string; the IOException itself is dropped.
                HttpError error = new HttpError("6", appContext.getResources().getString(R.string.pay_base_network_error));
                notifyError(error, callback);
            }
        });
    }

    @Override
    public void getRaw(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback callback) {
        // 合并 Header
        Map<String, String> headerMap = new HashMap<>();
        if (this.params.commonHeaders != null && !this.params.commonHeaders.isEmpty()) {
            headerMap.putAll(this.params.commonHeaders);
        }
        if (headers != null && !headers.isEmpty()) {
            headerMap.putAll(headers);
        }
        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setHeaders(HttpRequestHelper.buildHeaders(headerMap))
                .setUrl(HttpRequestHelper.buildUrl(url, params))
                .setTag(url)
                .build();
        rpc.newRpc(request).enqueue(new Rpc.Callback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((HttpRpcResponse) response);
            }

            @Override
            public void onFailure(Object request, IOException reason) {
                handleFailure((HttpRpcRequest) request, reason);
            }

            public void handleSuccess(HttpRpcResponse response) {
                // Same request shape as get, but a 200 body is handed over as a raw string through
                // onRawSuccess instead of being parsed as JSON.
                parseStreamResponse(response, callback);
            }

            public void handleFailure(HttpRpcRequest request, IOException reason) {
                // Unlike get, every transport failure here maps straight to code "6" with no
                // remote-config check.
                HttpError error = new HttpError("6", appContext.getResources().getString(R.string.pay_base_network_error));
                notifyError(error, callback);
            }
        });
    }

    @Override
    public void post(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback callback) {
        // A plain POST is postWithQuery with no ext, so HttpRequestHelper.buildUrl receives null
        // and only params reach the request, as the body.
        postWithQuery(url, headers, null, params, callback);
    }
    @Override
    public void postWithQuery(String url, Map<String, String> headers, Map<String, Object> ext, Map<String, Object> params, HttpCallback callback) {
        // 合并 Header
        Map<String, String> headerMap = new HashMap<>();
        if (this.params.commonHeaders != null && !this.params.commonHeaders.isEmpty()) {
            headerMap.putAll(this.params.commonHeaders);
        }
        if (headers != null && !headers.isEmpty()) {
            headerMap.putAll(headers);
        }

        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setHeaders(HttpRequestHelper.buildHeaders(headerMap))
                .post(HttpRequestHelper.buildUrl(url, ext), HttpRequestHelper.buildBody(params))
                .setTag(url)
                .build();
        rpc.newRpc(request).enqueue(new Rpc.Callback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((HttpRpcResponse) response);
            }

            @Override
            public void onFailure(Object request, IOException reason) {
                handleFailure((HttpRpcRequest) request, reason);
            }

            public void handleSuccess(HttpRpcResponse response) {
                parseJsonResponse(response, callback);
            }

            public void handleFailure(HttpRpcRequest request, IOException reason) {
                HttpError error = new HttpError("6", appContext.getResources().getString(R.string.pay_base_network_error));
                notifyError(error, callback);
            }
        });
    }
    @Override
    public void download(String srcUrl, final String path, final DownloadCallback callback) {
        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setHeaders(HttpRequestHelper.buildHeaders(params.commonHeaders))
                .get(srcUrl)
                .setTag(srcUrl)
                .build();
        rpc.newRpc(request).enqueue(new Rpc.Callback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((HttpRpcResponse) response);
            }

            @Override
            public void onFailure(Object request, IOException reason) {
                handleFailure((HttpRpcRequest) request, reason);
            }

            public void handleSuccess(HttpRpcResponse response) {
                int count = -1;
                InputStream is = null;
                byte[] buf = new byte[1024];
                FileOutputStream fos = null;
                // With a null callback the body is never read and the file is not written at all.
                if (callback != null) {
                    try {
                        is = response.getEntity().getContent();
                        long currentPos = 0;
                        long total = response.getEntity().getContentLength();
                        // 文件
                        File file = new File(appContext.getExternalCacheDir(), path);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // FileOutputStream truncates an existing file, so a repeated download to
                        // the same path overwrites rather than appends.
                        fos = new FileOutputStream(file);
                        while ((count = is.read(buf)) != -1) {
                            fos.write(buf, 0, count);
                            currentPos += count;
                            // Progress is a whole percentage of bytes written against the reported
                            // content length; 512 of 2048 bytes gives (int)(0.25 * 100) = 25. It
                            // is reported after every chunk when the length is known, so the
                            // callback may see the same value many times.
                            if (total > 0) {
                                int progress = (int) (currentPos * 1.0F / total * 100.0F);
                                callback.onProgress(progress);
                            }
                        }
                        fos.flush();
                        // onSuccess fires after the flush but before the streams close in the
                        // finally block.
                        callback.onSuccess();
                    } catch (Exception e) {
                        // Any error while reading, creating or writing the file ends in onFailure;
                        // a partly written file is left in place.
                        e.printStackTrace();
                        callback.onFailure();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure while closing also calls onFailure, so a caller can
                            // receive onFailure after onSuccess has already been called.
                            callback.onFailure();
                        }
                    }
                }
            }

            public void handleFailure(HttpRpcRequest request, IOException reason) {
                if (callback != null) {
                    // The IOException reason is not passed on; download callers only learn that
                    // the transfer failed.
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Shared by get and postWithQuery. A null callback or response returns with no notification,
     * any status other than exactly 200 (even 204) becomes code "-2", and a read or JSON parse
     * failure becomes code "-3".
     */
    private void parseJsonResponse(HttpRpcResponse response, HttpCallback callback) {
        if (callback == null || response == null) {
            return;
        }
        if (response.getStatus() != 200) {
            HttpError error = new HttpError("-2", appContext.getResources().getString(R.string.pay_base_network_error));
            notifyError(error, callback);
            return;
        }
        try {
            InputStream in = response.getEntity().getContent();

            StringDeserializer reader = new StringDeserializer();
            // The whole body is read into one string before parsing, so a large response is held
            // fully in memory.
            String result = reader.deserialize(in);
            // An exception thrown inside the caller's onSuccess is caught by the block below as
            // well, so the caller can also receive a "-3" failure after its success handler has
            // run.
            callback.onSuccess(new JSONObject(result));
        } catch (Exception e) {
            PayLogUtil.logError("PayBase", "HttpManager", "parse response failed", e);
            // 解析数据异常，上报
            PayTracker.getInstance()
                    .trackError("RESPONSE_DATA_ERROR", "parse response failed", null)
                    .addParam("url", response.getRequest() == null ? "" : response.getRequest().getUrl())
                    .setErrorType(0)
                    .setException(e)
                    .track();

            // Parse errors carry a null message, unlike the network errors, which carry the
            // localized string.
            HttpError error = new HttpError("-3", null);
            notifyError(error, callback);
        }
    }

    /**
     * Same checks and error codes as parseJsonResponse, but the body goes to onRawSuccess as a
     * plain string with no JSON parsing, so only read failures or the caller's own handler can
     * lead to "-3".
     */
    private void parseStreamResponse(HttpRpcResponse response, HttpCallback callback) {
        if (callback == null || response == null) {
            return;
        }
        if (response.getStatus() != 200) {
            HttpError error = new HttpError("-2", appContext.getResources().getString(R.string.pay_base_network_error));
            notifyError(error, callback);
            return;
        }
        try {
            InputStream in = response.getEntity().getContent();
            StringDeserializer reader = new StringDeserializer();
            String result = reader.deserialize(in);
            callback.onRawSuccess(result);
        } catch (Exception e) {
            PayLogUtil.logError("PayBase", "HttpManager", "parse response failed", e);
            // 解析数据异常，上报
            PayTracker.getInstance()
                    .trackError("RESPONSE_DATA_ERROR", "parse response failed", null)
                    .addParam("url", response.getRequest() == null ? "" : response.getRequest().getUrl())
                    .setErrorType(0)
                    .setException(e)
                    .track();

            HttpError error = new HttpError("-3", null);
            notifyError(error, callback);
        }
    }

    /**
     * Single exit for failures: a null callback or null error is ignored silently, and otherwise
     * the error goes straight to onFailure.
     */
    private void notifyError(HttpError error, HttpCallback callback) {
        if (callback == null || error == null) {
            return;
        }
        callback.onFailure(error);
    }

}

package com.didi.hawaii.utils;

import com.didi.hawaii.net.NetUtil;
import com.didi.map.constant.HostConstant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small working replacement for the map kit's asynchronous HTTP helper: each request runs on a
 * background thread through NetUtil and ends in its callback; the last status of each URL is kept.
 * A URL that is a path (RouteUrls) is on the route server (HostConstant) as it is when sent.
 */
public final class AsyncNetUtils {

    /** The result of a request: its body, or the status code and the error. */
    public interface Callback {
        void onSuccess(byte[] response);

        void onFailed(int code, Exception e);
    }

    /** The last status code per requested URL. */
    public static final Map<String, Integer> netRequestMap = new ConcurrentHashMap<>();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AsyncNetUtils() {
    }

    public static void doGet(String url, Callback callback) {
        request(url, null, callback);
    }

    public static void doPost(String url, byte[] body, Callback callback) {
        request(url, body == null ? new byte[0] : body, callback, null);
    }

    /** A POST with extra request headers. */
    public static void doPost(String url, byte[] body, Callback callback, Map<String, String> headers) {
        request(url, body == null ? new byte[0] : body, callback, headers);
    }

    private static void request(final String url, final byte[] body, final Callback callback) {
        request(url, body, callback, null);
    }

    private static void request(final String url, final byte[] body, final Callback callback,
            final Map<String, String> headers) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String target = url.startsWith("/") ? HostConstant.getROUTE_SERVER() + url : url;
                NetUtil.NetResponse response = body == null ? NetUtil.doGet(target) : NetUtil.doPost(target, body, headers);
                int code = response == null ? -1 : response.code;
                netRequestMap.put(url, code);
                if (callback == null) {
                    return;
                }
                if (response != null && response.bytResponse != null && code == 200) {
                    callback.onSuccess(response.bytResponse);
                } else {
                    callback.onFailed(code, new Exception("request failed: " + code));
                }
            }
        });
    }
}

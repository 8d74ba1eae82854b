package com.didi.payment.base.net;

import android.content.Context;

import java.util.Map;

/** The pay kit's HTTP service: GET (JSON or raw), POST (with query), download to the cache. */
public interface HttpService {
    void init(Context context, HttpConfig params);

    void get(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback callback);

    void getRaw(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback callback);

    void post(String url, Map<String, String> headers, Map<String, Object> params, HttpCallback callback);

    void postWithQuery(String url, Map<String, String> headers, Map<String, Object> ext, Map<String, Object> params,
                       HttpCallback callback);

    void download(String srcUrl, String path, DownloadCallback callback);
}

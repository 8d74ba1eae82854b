package com.didi.payment.base.net.impl;

import android.net.Uri;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.util.HashMap;
import java.util.Map;

/** How the pay kit's requests are built: the device header, the headers, the query, the form body. */
final class HttpRequestHelper {
    private HttpRequestHelper() {
    }

    static RpcInterceptor createInterceptor() {
        return new HeaderInterceptor();
    }

    /** The headers without empty names or values. */
    static Map<String, String> buildHeaders(Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /** The address with the parameters added to its query. */
    static String buildUrl(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }

    /** The parameters as a form body. */
    static HttpEntity buildBody(Map<String, Object> params) {
        Uri.Builder form = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        String body = form.build().getEncodedQuery();
        return HttpBody.newInstance(MimeType.FORM, body == null ? "" : body);
    }
}

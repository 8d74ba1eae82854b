/*
 * Appends query parameters to a URL string held in one mutable field, returning itself so calls
 * can be chained before getUrl reads the result. Each append picks "?" or "&" by whether the URL
 * already has a query, and skips the pair entirely when the key or value is empty.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// 该工具仅支持url后追加
public class UrlParamsBuilder {

    private String url;

    public UrlParamsBuilder(String url) {
        this.url = url;
    }

    public UrlParamsBuilder append(String key, String value) {
        return append(key, value, false);
    }

    /**
     * With encoded true the value is URL-encoded, for example append("q", "a b", true) on
     * "/search" yields "/search?q=a%20b"; the key is never encoded.
     */
    public UrlParamsBuilder append(String key, String value, boolean encoded) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            appendSeparator();
            appendParam(key, value, encoded);
        }
        return this;
    }

    public String getUrl() {
        return url;
    }

    private void appendSeparator() {
        // For an empty URL no separator is added, so the first pair becomes the whole string, such
        // as "q=1" with no leading "?".
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Avoids doubling the separator when the caller's URL already ends in one.
        if (url.endsWith("?") || url.endsWith("&")) {
            return;
        }
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
    }

    private void appendParam(String key, String value, boolean encoded) {
        url = url.concat(key).concat("=");
        if (encoded) {
            String encodeValue = value;
            try {
                encodeValue = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                encodeValue = URLEncoder.encode(value);
            }
            if (!TextUtils.isEmpty(encodeValue)) {
                // Literal plus signs in the input were already encoded as %2B, so only encoded
                // spaces are changed here.
                encodeValue = encodeValue.replaceAll("\\+", "%20"); //替换空格（空格被编码成+）
            }
            url += encodeValue;
        } else {
            url += value;
        }
    }
}

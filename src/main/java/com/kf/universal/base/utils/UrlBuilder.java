package com.kf.universal.base.utils;

import android.net.Uri;
import android.text.TextUtils;

/** A page address with query parameters added (an empty address stays empty). */
public class UrlBuilder {
    private final String url;
    private final Uri.Builder builder;

    public UrlBuilder(String url) {
        this.url = url;
        this.builder = TextUtils.isEmpty(url) ? null : Uri.parse(url).buildUpon();
    }

    public UrlBuilder append(String key, String value) {
        if (builder != null && key != null && value != null) {
            builder.appendQueryParameter(key, value);
        }
        return this;
    }

    public String build() {
        return builder == null ? url : builder.build().toString();
    }
}

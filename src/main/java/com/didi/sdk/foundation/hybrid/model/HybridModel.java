package com.didi.sdk.foundation.hybrid.model;

import android.os.Bundle;

/** What a web page is opened with: its url, under "webview_url" in the page's arguments (as HybridFragment reads them). */
public final class HybridModel {
    private final String url;

    private HybridModel(String url) {
        this.url = url;
    }

    /** The page's url, or null when the arguments name none. */
    public String getUrl() {
        return url;
    }

    public static final class Builder {
        private final Bundle args;

        public Builder() {
            this(null);
        }

        public Builder(Bundle args) {
            this.args = args;
        }

        public HybridModel build() {
            return new HybridModel(args == null ? null : args.getString("webview_url"));
        }
    }
}

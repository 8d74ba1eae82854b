// Plain stand-in for the face engine's settings (a device: not rebuilt): the context and access key.
package com.didichuxing.diface;

import android.content.Context;

public final class DiFaceConfig {
    final Context context;
    final String accessKey;

    private DiFaceConfig(Builder builder) {
        context = builder.context;
        accessKey = builder.accessKey;
    }

    public static final class Builder {
        private Context context;
        private String accessKey;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public DiFaceConfig build() {
            return new DiFaceConfig(this);
        }
    }
}

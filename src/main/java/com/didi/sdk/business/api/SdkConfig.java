// The business kit's start settings: what the app hands BusinessSdk.init: the application, the map
// source, app and key names, and the host's callback that the kit's city update asks (the reverse-
// geocode request's path and timing, the city, whether the driver is on duty or serving).
package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.foundation.protobuf.SourceType;

public final class SdkConfig {

    /** The host's answers to the kit. */
    public interface Callback {

        Provider getProvider();

        boolean isInService();

        boolean isServing();

        /** The city update request: its path and method, its period (ms), the city and retries. */
        interface Provider {
            String getPath();

            boolean isPost();

            long getUpdateInterval();

            String getCityId();

            int getMaxRetryCount();
        }
    }

    public final Application application;
    public final SourceType sourceType;
    public final String appName;
    public final boolean debuggable;
    public final String keyName;
    public final Callback callback;

    private SdkConfig(Builder b) {
        application = b.application;
        sourceType = b.sourceType;
        appName = b.appName;
        debuggable = b.debuggable;
        keyName = b.keyName;
        callback = b.callback;
    }

    public static final class Builder {
        private Application application;
        private SourceType sourceType;
        private String appName;
        private boolean debuggable;
        private String keyName;
        private Callback callback;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setSourceType(SourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setKeyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}

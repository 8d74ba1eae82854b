// Stand-in for the analytics kit's settings (a third party's analytics SDK, not rebuilt): what the
// app's start builds and hands to EventTracker.
package com.didi.sdk.business.api;

import android.app.Application;

import java.util.Map;

public final class AppConfig {
    private final Application application;
    private final String masHost;
    private final String omegaHost;
    private final ParamsProvider paramsProvider;
    private final TrackInterceptor trackInterceptor;

    private AppConfig(Builder b) {
        application = b.application;
        masHost = b.masHost;
        omegaHost = b.omegaHost;
        paramsProvider = b.paramsProvider;
        trackInterceptor = b.trackInterceptor;
    }

    /** The Application, which the analytics kits start with. */
    public Application getExtras() {
        return application;
    }

    /** The quality kit's upload host. */
    public String getMasUploadHost() {
        return masHost;
    }

    /** The analytics kit's upload host. */
    public String getOmegaUploadHost() {
        return omegaHost;
    }

    public TrackInterceptor getTrackInterceptor() {
        return trackInterceptor;
    }

    /** The product as the params provider and the installed package tell it. */
    public ProductInfo getProductInfo() {
        final String appName = AccessKeyProvider.getInstance().getAppName();
        final ParamsProvider params = paramsProvider;
        return new ProductInfo() {
            @Override
            public String getAppName() {
                return appName;
            }

            @Override
            public String getDisplayName() {
                return appName;
            }

            @Override
            public String getCompanyId() {
                return params == null ? "" : params.getCompanyId();
            }

            @Override
            public String getUiCid() {
                return params == null ? "" : params.getVirtualPackageName();
            }
        };
    }

    public interface ParamsProvider {
        String getCompanyId();

        String getPackageName();

        String getExtraInfo();

        String getVirtualPackageName();
    }

    public interface ProductInfo {
        String getAppName();

        String getDisplayName();

        String getCompanyId();

        String getUiCid();
    }

    /** Returns true to drop an event before it is sent. */
    public interface TrackInterceptor {
        boolean interceptEvent(String eventId, String label, Map attributes);

        boolean interceptRealtimeEvent(String eventId, String label, Map attributes);

        boolean interceptError(String eventId, String error, String reason, String message, Map extraInfo);
    }

    public static final class Builder {
        private Application application;
        private String masHost;
        private String omegaHost;
        private ParamsProvider paramsProvider;
        private TrackInterceptor trackInterceptor;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setMasHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder setOmegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder setParamsProvider(ParamsProvider paramsProvider) {
            this.paramsProvider = paramsProvider;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}

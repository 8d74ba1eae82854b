// The business kit's LogConfig: the logging settings that the app's start builds and hands to
// Logger.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class LogConfig {
    private static final long EXPIRE_TIME_MS = 7L * 24 * 60 * 60 * 1000;
    private final Application application;
    private final String accessKey;
    private final String baseUrl;
    private final String userId;
    private final String crashTag;
    private final CrashHandler crashHandler;

    private LogConfig(Builder b) {
        application = b.application;
        accessKey = b.accessKey;
        baseUrl = b.baseUrl;
        userId = b.userId;
        crashTag = b.crashTag;
        crashHandler = b.crashHandler;
    }

    public Context getContext() {
        return application;
    }

    public boolean isDebug() {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getAppId() {
        return accessKey;
    }

    public String getAppVersion() {
        return AccessKeyProvider.getInstance().getAppVersion();
    }

    public String getChannel() {
        return AccessKeyProvider.getInstance().getChannel();
    }

    public String getUserId() {
        return userId;
    }

    /** The key the log upload is filed under: the crash tag given at start. */
    public String getLoginKey() {
        return crashTag;
    }

    public File getLogDir() {
        return application == null ? null : new File(application.getFilesDir(), "logs");
    }

    public long getExpireTime() {
        return EXPIRE_TIME_MS;
    }

    public String logFileName() {
        return "driver";
    }

    public String logTag() {
        return application == null ? "Driver" : application.getPackageName();
    }

    /** Turns a crash into the text to log, through the handler given at start. */
    public Function1<Throwable, String> getThrowableFormatter() {
        final CrashHandler handler = crashHandler;
        return handler == null ? null : handler::onCrash;
    }

    public interface CrashHandler {
        String onCrash(Throwable throwable);
    }

    public static final class Builder {
        private Application application;
        private String accessKey;
        private String baseUrl;
        private String userId;
        private String crashTag;
        private CrashHandler crashHandler;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCrashTag(String crashTag) {
            this.crashTag = crashTag;
            return this;
        }

        public Builder setCrashHandler(CrashHandler crashHandler) {
            this.crashHandler = crashHandler;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}

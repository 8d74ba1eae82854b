/*
 * Stand-in for the maker's logging kit (not served by any registry): the settings handed to
 * LoggerFactory.init.
 */
package com.didi.sdk.logging;

import com.didi.sdk.logging.util.LogListener;

import java.io.File;

public final class LoggerConfig {
    final boolean debug;
    final Level logLevel;
    final String appId;
    final String appVersion;
    final String channel;
    final boolean fileLogEnabled;
    final boolean uploadEnabled;
    final boolean consoleLogEnabled;
    final File logDir;
    final String userId;
    final LogListener<String> loginKeyListener;
    final LogListener<String> userIdListener;

    private LoggerConfig(Builder b) {
        debug = b.debug;
        logLevel = b.logLevel;
        appId = b.appId;
        appVersion = b.appVersion;
        channel = b.channel;
        fileLogEnabled = b.fileLogEnabled;
        uploadEnabled = b.uploadEnabled;
        consoleLogEnabled = b.consoleLogEnabled;
        logDir = b.logDir;
        userId = b.userId;
        loginKeyListener = b.loginKeyListener;
        userIdListener = b.userIdListener;
    }

    public static final class Builder {
        private boolean debug;
        private Level logLevel;
        private String appId;
        private String appVersion;
        private String channel;
        private boolean fileLogEnabled;
        private boolean uploadEnabled;
        private boolean consoleLogEnabled;
        private File logDir;
        private String userId;
        private LogListener<String> loginKeyListener;
        private LogListener<String> userIdListener;

        public Builder debug(boolean v) { debug = v; return this; }

        public Builder logLevel(Level v) { logLevel = v; return this; }

        public Builder appId(String v) { appId = v; return this; }

        public Builder appVersion(String v) { appVersion = v; return this; }

        public Builder channel(String v) { channel = v; return this; }

        public Builder fileLogEnabled(boolean v) { fileLogEnabled = v; return this; }

        public Builder uploadEnabled(boolean v) { uploadEnabled = v; return this; }

        public Builder consoleLogEnabled(boolean v) { consoleLogEnabled = v; return this; }

        public Builder logDir(File v) { logDir = v; return this; }

        public Builder userId(String v) { userId = v; return this; }

        public Builder loginKeyListener(LogListener<String> v) { loginKeyListener = v; return this; }

        public Builder userIdListener(LogListener<String> v) { userIdListener = v; return this; }

        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }
}

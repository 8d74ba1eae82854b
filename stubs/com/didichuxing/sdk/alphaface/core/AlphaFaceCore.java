/*
 * Plain stand-in for the face detection kit's core (a vision engine, not rebuilt): holds the
 * settings it was given, of which the log switch is read.
 */
package com.didichuxing.sdk.alphaface.core;

public class AlphaFaceCore {
    private static final AlphaFaceCore INSTANCE = new AlphaFaceCore();
    private Config config;

    public static AlphaFaceCore getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public static class Config {
        private final boolean logEnabled;

        public Config(boolean logEnabled) {
            this.logEnabled = logEnabled;
        }

        public boolean isLogEnabled() {
            return logEnabled;
        }
    }
}

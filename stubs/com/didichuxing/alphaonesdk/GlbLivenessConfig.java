/*
 * Plain stand-in for the face liveness engine's settings (the engine is native, not had here):
 * the context, the detection type and the debug switch it would start with.
 */
package com.didichuxing.alphaonesdk;

import android.content.Context;

public class GlbLivenessConfig {
    private Context context;
    private int type;
    private boolean debug;

    public int getType() {
        return type;
    }

    public static class Builder {
        private final GlbLivenessConfig config = new GlbLivenessConfig();

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder setType(int type) {
            config.type = type;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public GlbLivenessConfig build() {
            return config;
        }
    }
}

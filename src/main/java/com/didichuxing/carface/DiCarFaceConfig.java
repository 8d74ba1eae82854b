/*
 * The car face SDK's start settings (context, debug switch and environment, host).
 */
package com.didichuxing.carface;

import android.content.Context;

public class DiCarFaceConfig {
    public final Context context;
    public final boolean debug;
    public final String debugEnv;
    public final String host;

    private DiCarFaceConfig(Builder b) {
        context = b.context;
        debug = b.debug;
        debugEnv = b.debugEnv;
        host = b.host;
    }

    public static class Builder {
        private Context context;
        private boolean debug;
        private String debugEnv;
        private String host;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder debugEnv(String debugEnv) {
            this.debugEnv = debugEnv;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public DiCarFaceConfig build() {
            return new DiCarFaceConfig(this);
        }
    }
}

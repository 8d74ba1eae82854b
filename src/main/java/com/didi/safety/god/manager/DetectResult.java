/*
 * Holds the outcome of one detection: a level, a success flag, a message, an image path, a request
 * id, a URL, an attempt count, a cached flag and an extra string. The outcome is assembled step by
 * step in the nested Builder, and build() copies the builder's values into a result that has
 * getters only, so its values cannot change once it is built.
 */
package com.didi.safety.god.manager;

public class DetectResult {
    private int level;
    private boolean success;
    private String imagePath;
    private String message;
    private boolean cached;
    private String requestId;
    private String url;
    /**
     * The constructor always overwrites this value with the builder's attempts, so the builder's
     * own default of 0 is the one that counts.
     */
    private int attempts = 0;
    private String extra;

    /**
     * Private, so Builder.build() is the only way to get an instance; it copies each builder
     * field, so later setter calls on the same builder do not change a result already built.
     */
    private DetectResult(Builder builder) {
        this.level = builder.level;
        this.success = builder.success;
        this.imagePath = builder.imagePath;
        this.message = builder.message;
        this.requestId = builder.requestId;
        this.url = builder.url;
        this.cached = builder.cached;
        this.attempts = builder.attempts;
        this.extra = builder.extra;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isCached() {
        return cached;
    }

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Each setter returns the same builder so calls can be chained. Values never set stay at Java
     * defaults: null for strings, 0 for level and attempts, false for the flags.
     */
    public static final class Builder {
        private boolean success;
        private int level;
        private String message;
        private boolean cached;
        private String imagePath;
        private String extra;
        private String requestId;
        private String url;
        private int attempts = 0;

        public Builder setUrl(String u) {
            this.url = u;
            return this;
        }

        public Builder setRequestId(String id) {
            this.requestId = id;
            return this;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public Builder setLevel(int lvl) {
            this.level = lvl;
            return this;
        }

        public Builder setCached(boolean c) {
            this.cached = c;
            return this;
        }

        public Builder setSuccess(boolean s) {
            this.success = s;
            return this;
        }

        public Builder setImagePath(String path) {
            this.imagePath = path;
            return this;
        }

        public Builder setAttempts(int val) {
            this.attempts = val;
            return this;
        }

        public Builder setExtra(String ex) {
            this.extra = ex;
            return this;
        }

        /**
         * Each call makes a new, independent result from the builder's current values, so one
         * builder can produce several results with different settings.
         */
        public DetectResult build() {
            return new DetectResult(this);
        }
    }
}

/*
 * Holds an immutable set of face-check tuning values that is only built through the nested
 * Builder. Callers create a Builder, which starts from preset defaults, chain its setters, then
 * call build(), which copies every builder field into this class's fields. A few setters clamp or
 * ignore their input, so a stored value can differ from the one passed in. Most values are then
 * read back through plain getters; debugMode is the only field not declared final, though nothing
 * in this class changes it after construction.
 */
package com.didichuxing.security.carface.config;

public class LivenessConfig {
    private final int minFaceSize;
    private final int maxFaces;

    private final float detectThreshold;
    private final float minScore;
    private final float maxDistance;
    private final boolean enableLiveness;

    private final int timeout;
    private final int maxRetries;
    private final String sessionKey;

    private final float blurThreshold;
    private final float minQuality;
    private final int minFrames;
    private final int maxFrames;
    private final float frameRatio;
    private final float qualityRatio;
    private final float maxBrightness;
    private final float minBrightness;

    private final float scoreWeight;
    private final float livenessThreshold;
    private final int retryCount;
    private boolean debugMode;

    /**
     * Copies each of the builder's fields exactly once, so the result is a snapshot: changing the
     * Builder after build() leaves this instance as it was, and one Builder can produce several
     * configs. No checks run here; the only validation is in the Builder setters.
     */
    private LivenessConfig(Builder builder) {
        this.maxDistance = builder.maxDistance;
        this.minScore = builder.minScore;
        this.minBrightness = builder.minBrightness;
        this.maxBrightness = builder.maxBrightness;
        this.frameRatio = builder.frameRatio;
        this.qualityRatio = builder.qualityRatio;
        this.maxFrames = builder.maxFrames;

        this.timeout = builder.timeout;
        this.sessionKey = builder.sessionKey;

        this.minFaceSize = builder.minFaceSize;
        this.enableLiveness = builder.enableLiveness;
        this.maxRetries = builder.maxRetries;

        this.blurThreshold = builder.blurThreshold;
        this.minFrames = builder.minFrames;
        this.minQuality = builder.minQuality;
        this.maxFaces = builder.maxFaces;
        this.detectThreshold = builder.detectThreshold;
        this.scoreWeight = builder.scoreWeight;
        this.livenessThreshold = builder.livenessThreshold;
        this.retryCount = builder.retryCount;
        this.debugMode = builder.debugMode;
    }

    public float getLivenessThreshold() {
        return livenessThreshold;
    }

    public boolean isEnableLiveness() {
        return enableLiveness;
    }

    public int getMaxFaces() {
        return maxFaces;
    }

    public float getMaxBrightness() {
        return maxBrightness;
    }

    public float getMinBrightness() {
        return minBrightness;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public float getMinScore() {
        return minScore;
    }

    public float getMinQuality() {
        return minQuality;
    }

    public int getMinFaceSize() {
        return minFaceSize;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public float getFrameRatio() {
        return frameRatio;
    }

    public float getQualityRatio() {
        return qualityRatio;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public float getScoreWeight() {
        return scoreWeight;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Fields that the constructor gives no default keep Java's zero values. So minScore,
     * minBrightness, maxBrightness and minFaceSize are 0, enableLiveness is false and sessionKey
     * is null unless their setters are called. Every setter returns this, so calls can be chained.
     */
    public static final class Builder {
        private float maxDistance;
        private float minScore;
        private float minBrightness;
        private float maxBrightness;
        private float frameRatio;
        private float qualityRatio;
        private int maxFrames;
        private float detectThreshold;
        private int minFaceSize;
        private int maxRetries;
        private boolean enableLiveness;
        private int maxFaces;
        private int timeout;
        private String sessionKey;
        private float blurThreshold;
        private int minFrames;
        private float minQuality;
        public float scoreWeight;
        public float livenessThreshold;
        public int retryCount;
        public boolean debugMode;

        public Builder() {
            // 默认配置
            this.maxDistance = Float.MAX_VALUE;
            this.maxFrames = 1000;
            this.frameRatio = 0.3f;
            this.qualityRatio = 0.3f;

            // The default of 3000 sits above the 1000 floor, but that floor is applied only to
            // values passed through setTimeout.
            this.timeout = 3000;
            this.maxRetries = 3;
            this.blurThreshold = 0.5f;
            this.minQuality = 0.5f;
            this.minFrames = 2;
            this.maxFaces = 3;
            this.detectThreshold = 0.33333334f;
            this.scoreWeight = 0.5f;
            this.livenessThreshold = 0.5f;
            this.retryCount = 0;
            this.debugMode = false;
        }

        /**
         * Until this is called, the default Float.MAX_VALUE puts no finite upper bound on
         * distance.
         */
        public Builder setMaxDistance(float maxDistance) {
            this.maxDistance = maxDistance;
            return this;
        }

        public Builder setLivenessThreshold(float threshold) {
            this.livenessThreshold = threshold;
            return this;
        }

        public Builder setEnableLiveness(boolean enable) {
            this.enableLiveness = enable;
            return this;
        }

        public Builder setMinScore(float minScore) {
            this.minScore = minScore;
            return this;
        }

        public Builder setMinBrightness(float minBrightness) {
            this.minBrightness = minBrightness;
            return this;
        }

        public Builder setMaxBrightness(float maxBrightness) {
            this.maxBrightness = maxBrightness;
            return this;
        }

        public Builder setMaxFrames(int maxFrames) {
            this.maxFrames = maxFrames;
            return this;
        }


        /**
         * retryCount and maxRetries are separate settings with separate setters; this one defaults
         * to 0, while maxRetries defaults to 3.
         */
        public Builder setRetryCount(int count) {
            this.retryCount = count;
            return this;
        }

        public Builder setFrameRatio(float ratio) {
            // Only a ratio strictly greater than zero replaces the current value, and 0 or a
            // negative is dropped without error. For example, setFrameRatio(-0.2f) keeps the
            // default 0.3, while setFrameRatio(0.6f) stores 0.6.
            if (Float.compare(ratio, 0) == 1) {
                this.frameRatio = ratio;
            }
            return this;
        }

        public Builder setQualityRatio(float ratio) {
            // Uses the same rule as setFrameRatio: passing 0 leaves qualityRatio at its prior
            // value, such as the default 0.3.
            if (Float.compare(ratio, 0) == 1) {
                this.qualityRatio = ratio;
            }
            return this;
        }

        public Builder setTimeout(int timeout) {
            // Raises anything below 1000 to 1000, so setTimeout(200) and setTimeout(-5) both store
            // 1000, while setTimeout(2500) stores 2500.
            this.timeout = timeout < 1000 ? 1000 : timeout;
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder setMinFaceSize(int minFaceSize) {
            // Replaces a zero or negative size with 1, so -4 becomes 1 and 48 stays 48. If this
            // setter is never called, the field keeps its zero default.
            this.minFaceSize = minFaceSize <= 0 ? 1 : minFaceSize;
            return this;
        }

        public Builder setBlurThreshold(float threshold) {
            this.blurThreshold = threshold;
            return this;
        }

        public Builder setMinFrames(int frames) {
            this.minFrames = frames;
            return this;
        }

        public Builder setMinQuality(float quality) {
            this.minQuality = quality;
            return this;
        }

        public Builder setMaxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public Builder setDetectThreshold(float threshold) {
            this.detectThreshold = threshold;
            return this;
        }

        public Builder setScoreWeight(float weight) {
            this.scoreWeight = weight;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values.
         */
        public LivenessConfig build() {
            return new LivenessConfig(this);
        }
    }
}

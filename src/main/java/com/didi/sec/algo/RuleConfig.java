package com.didi.sec.algo;

/**
 * Thresholds of the sample rules: the allowed range of entry 12 and the upper limit of entry 15.
 */
public class RuleConfig {
    private final float rangeMin;
    private final float rangeMax;
    private final float upperLimit;

    public RuleConfig(float rangeMin, float rangeMax, float upperLimit) {
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        this.upperLimit = upperLimit;
    }

    public float rangeMin() {
        return rangeMin;
    }

    public float rangeMax() {
        return rangeMax;
    }

    public float upperLimit() {
        return upperLimit;
    }
}

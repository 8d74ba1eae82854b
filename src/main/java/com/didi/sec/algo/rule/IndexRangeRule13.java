/*
 * Scores entry 13: 18 below min, 19 above max, otherwise 0, including bounds and NaN.
 */
package com.didi.sec.algo.rule;

class IndexRangeRule13 extends Rule {
    public IndexRangeRule13(float min, float max) {
        super(min, max);
    }

    @Override
    int match(float[] b) {
        if (b[13] < min) {
            return 18;
        }
        if (b[13] > max) {
            return 19;
        }
        return 0;
    }
}

/*
 * Scores entry 12 of the array: 16 below min, 9 above max, otherwise 0, including NaN.
 */
package com.didi.sec.algo.rule;

class IndexRangeRule12 extends Rule {
    public IndexRangeRule12(float min, float max) {
        super(min, max);
    }

    @Override
    int match(float[] b) {
        if (b[12] < min) {
            return 16;
        }
        if (b[12] > max) {
            return 9;
        }
        return 0;
    }

}

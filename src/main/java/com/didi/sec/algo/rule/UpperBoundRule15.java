/*
 * Returns 17 when entry 15 exceeds max, otherwise 0; min goes unused.
 */
package com.didi.sec.algo.rule;

class UpperBoundRule15 extends Rule {
    public UpperBoundRule15(float min, float max) {
        super(min, max);
    }

    @Override
    int match(float[] b) {
        return b[15] > max ? 17 : 0;
    }
}

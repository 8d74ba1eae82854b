/*
 * Base for rules mapping a float array to a code, zero meaning no match.
 */
package com.didi.sec.algo.rule;

abstract class Rule {
    final float max;
    final float min;

    abstract int match(float[] b);

    Rule(float min, float max) {
        this.max = max;
        this.min = min;
    }
}

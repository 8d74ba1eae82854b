/*
 * Interpolates a rotation angle in degrees for Android animators, always turning the shorter way
 * round the circle.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;

// Interpolates angles in degrees along the shorter way round.
public class AngleEvaluator implements TypeEvaluator<Number> {
    public static final AngleEvaluator INSTANCE = new AngleEvaluator();

    private AngleEvaluator() {
    }

    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        float delta = endValue.floatValue() - start;
        // Folds the difference into the range -180 to 180 so the shorter arc is taken. For
        // example, start 350 and end 10 give delta -340, which becomes 20, and fraction 0.5 yields
        // 360 % 360 = 0. The sign survives the %, so start 10, end 350 and fraction 1 give -10.
        if (delta > 180.0f) {
            delta -= 360.0f;
        } else if (delta < -180.0f) {
            delta += 360.0f;
        }
        return ((fraction * delta) + start) % 360.0f;
    }
}

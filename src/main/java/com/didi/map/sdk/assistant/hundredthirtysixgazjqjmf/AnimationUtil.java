/*
 * Runs a 300 ms int ValueAnimator from a start value to an end value and relays its start,
 * per-frame and end events to an optional AnimationCallback.
 */
package com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class AnimationUtil {
    private final static int DURATION_MS = 300;

    // 属性动画做Int动画
    public static ValueAnimator animateInt(int startValue, int endValue, final AnimationCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces boxed Integer frame values, so the cast unboxes the current one,
                // e.g. 0 to 100 yields rising ints ending at 100.
                int curValue = (int) animation.getAnimatedValue();
                if (callback != null) {
                    callback.onAnimationUpdate(curValue);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            // Cancel is not forwarded, but an Animator that is cancelled still calls
            // onAnimationEnd afterwards, so the callback sees its end either way.
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
        return animator;
    }
}

/*
 * Lets a subclass handle only the end of an Android animation, sorted into a normal finish or a
 * finish that came after a cancel.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class AnimatorEndListener implements Animator.AnimatorListener,
                                              ValueAnimator.AnimatorUpdateListener {
    /**
     * Set by onAnimationCancel and never cleared, so once a cancel has happened, every later end
     * seen by this listener goes to onCancelledEnd.
     */
    private boolean cancelled;

    AnimatorEndListener() {}

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator calls onAnimationEnd after onAnimationCancel when an animation is
        // cancelled, so the flag is already set by the time this check runs.
        if (this.cancelled) {
            onCancelledEnd();
        } else {
            onNormalEnd();
        }
    }

    public abstract void onNormalEnd();

    public abstract void onCancelledEnd();
}

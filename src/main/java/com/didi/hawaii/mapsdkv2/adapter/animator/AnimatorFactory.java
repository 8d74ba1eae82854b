/*
 * Turns map-model animation descriptions into Android property animators, and offers builders that
 * make such animators directly. createAnimator picks a builder by the description's concrete type.
 * Set descriptions recurse through createAnimator for each child and gather the results in an
 * AnimatorSet. Every single-value builder ends in createObjectAnimator, which fixes the
 * interpolator, duration and property name; the public builder then adds float, PointF or LatLng
 * end values. No target object is set here, so a returned animator changes nothing until a target
 * carrying the named property is attached.
 */
package com.didi.hawaii.mapsdkv2.adapter.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.didi.hawaii.mapsdkv2.common.evaluator.LatLngEvaluator;
import com.didi.hawaii.mapsdkv2.common.evaluator.PointFEvaluator;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.animation.AlphaAnimation2;
import com.didi.map.outer.model.animation.Animation2;
import com.didi.map.outer.model.animation.AnimationSet2;
import com.didi.map.outer.model.animation.RotateAnimation2;
import com.didi.map.outer.model.animation.ScaleAnimation2;
import com.didi.map.outer.model.animation.TranslateAnimation;

/**
 * animator create factory
 */
public final class AnimatorFactory {

    /**
     * Fallback length in milliseconds, used wherever a requested duration is zero or negative.
     */
    private static final long   DEFAULT_DURATION     = 1500L;
    /**
     * One shared linear interpolator, reused by every overload that takes no interpolator and by
     * shared-interpolator sets that have none of their own.
     */
    private static Interpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    /**
     * Holds only static builders, so it is never instantiated.
     */
    private AnimatorFactory() {
    }

    /**
     * create  animation by m2Animation
     *
     * @return Animator
     */
    public static Animator createAnimator(Animation2 m2Animation) {
        // Stays null when the description matches none of the five handled types, including a null
        // argument, since instanceof is false for null.
        Animator animator = null;
        if (m2Animation instanceof AlphaAnimation2) {
            animator = createAlphaAnimator(m2Animation);
        } else if (m2Animation instanceof RotateAnimation2) {
            animator = createRotateAnimator(m2Animation);
        } else if (m2Animation instanceof ScaleAnimation2) {
            animator = createScaleAnimator(m2Animation);
        } else if (m2Animation instanceof TranslateAnimation) {
            animator = createTranslateAnimator(m2Animation);
        } else if (m2Animation instanceof AnimationSet2) {
            animator = createSetAnimator(m2Animation);
        }
        return animator;
    }

    private static Animator createSetAnimator(Animation2 m2Animation) {
        AnimationSet2 animationSet = (AnimationSet2) m2Animation;
        long duration = animationSet.getDuration();
        // The set's shared-interpolator flag decides whether the set's interpolator governs its
        // children. The local name does not mean the children run one after another.
        boolean sequentially = animationSet.isShareInterpolator();
        Interpolator interpolator = animationSet.getInterpolator();

        AnimatorSet animatorSet = new AnimatorSet();
        // AnimatorSet.setDuration passes this duration on to every child, overriding their own
        // durations; e.g. a set duration of 0 gives every child 1500 ms.
        animatorSet.setDuration(duration > 0 ? duration : DEFAULT_DURATION);
        if (sequentially) {
            // Used only when the set shares its interpolator; otherwise each child keeps the
            // interpolator its own description gave it.
            animatorSet.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        }
        for (Animation2 next : animationSet.getAnimations()) {
            Animator animator = createAnimator(next);
            if (sequentially) {
                // Clears the interpolator the child's own description gave it, so a shared set
                // does not keep per-child easing.
                animator.setInterpolator(null);
            }
            // Each child is added with a separate play() call and no before or after link, so all
            // children start together when the set starts.
            animatorSet.play(animator);
        }
        return animatorSet;
    }

    private static Animator createTranslateAnimator(Animation2 m2Animation) {
        TranslateAnimation translateAnimation = (TranslateAnimation) m2Animation;
        return createPositionAnimator(translateAnimation.getLatLngFrom(),
                translateAnimation.getLatLngTo(), m2Animation.getDuration(), m2Animation.getInterpolator());
    }

    private static Animator createScaleAnimator(Animation2 m2Animation) {
        ScaleAnimation2 scaleAnimation = (ScaleAnimation2) m2Animation;
        return createScaleAnimator(
                scaleAnimation.getFromX(),
                scaleAnimation.getToX(),
                scaleAnimation.getFromY(),
                scaleAnimation.getToY(),
                m2Animation.getDuration(),
                m2Animation.getInterpolator());
    }

    private static Animator createRotateAnimator(Animation2 m2Animation) {
        RotateAnimation2 rotateAnimation = (RotateAnimation2) m2Animation;
        return createAngleAnimator(
                rotateAnimation.getFromDegree(),
                rotateAnimation.getToDegree(),
                m2Animation.getDuration(),
                m2Animation.getInterpolator());
    }

    private static Animator createAlphaAnimator(Animation2 m2Animation) {
        AlphaAnimation2 alphaAnimation = (AlphaAnimation2) m2Animation;

        return createAlphaAnimator(
                alphaAnimation.getFromAlpha(),
                alphaAnimation.getToAlpha(),
                m2Animation.getDuration(),
                m2Animation.getInterpolator());
    }

    public static Animator createAlphaAnimator(float begin, float end, long duration) {
        return createFloatAnimator("alpha", begin, end, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createAlphaAnimator(float begin, float end, long duration, Interpolator interpolator) {
        return createFloatAnimator("alpha", begin, end, duration, interpolator);
    }

    public static Animator createAngleAnimator(float begin, float end, long duration) {
        return createFloatAnimator("angle", begin, end, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createAngleAnimator(float begin, float end, long duration, Interpolator interpolator) {
        return createFloatAnimator("angle", begin, end, duration, interpolator);
    }

    public static Animator createScaleAnimator(float scaleBeginX, float scaleEndX,
                                               float scaleBeginY, float scaleEndY,
                                               long duration) {
        return createScaleAnimator("scale", scaleBeginX, scaleEndX, scaleBeginY, scaleEndY, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createScaleAnimator(float scaleBeginX, float scaleEndX,
                                               float scaleBeginY, float scaleEndY,
                                               long duration, Interpolator interpolator) {
        return createScaleAnimator("scale", scaleBeginX, scaleEndX, scaleBeginY, scaleEndY, duration, interpolator
        );
    }

    public static Animator createScaleAnimator(String propertyName, float scaleBeginX, float scaleEndX,
                                               float scaleBeginY, float scaleEndY,
                                               long duration, Interpolator interpolator) {
        // The X and Y factors travel together as one PointF, so the target's property setter
        // receives both at once; PointFEvaluator computes the in-between points.
        ObjectAnimator scaleAnimator = createObjectAnimator(propertyName, duration, interpolator);
        scaleAnimator.setObjectValues(new PointF(scaleBeginX, scaleBeginY), new PointF(scaleEndX, scaleEndY));
        scaleAnimator.setEvaluator(new PointFEvaluator());
        return scaleAnimator;
    }

    public static Animator createPositionAnimator(LatLng latLngBegin, LatLng latLngEnd, long duration) {
        return createPositionAnimator("position", latLngBegin, latLngEnd, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createPositionAnimator(LatLng latLngBegin, LatLng latLngEnd, long duration, Interpolator interpolator) {
        return createPositionAnimator("position", latLngBegin, latLngEnd, duration, interpolator);
    }

    public static Animator createPositionAnimator(String propertyName, LatLng latLngBegin, LatLng latLngEnd,
                                                  long duration, Interpolator interpolator) {
        // Begin and end are passed as objects, so LatLngEvaluator, not a built-in evaluator,
        // produces the intermediate coordinates.
        ObjectAnimator scaleAnimator = createObjectAnimator(propertyName, duration, interpolator);
        scaleAnimator.setObjectValues(latLngBegin, latLngEnd);
        scaleAnimator.setEvaluator(new LatLngEvaluator());
        return scaleAnimator;
    }

    /**
     * Common base for every single-property builder; values and evaluator are added by the caller
     * afterwards.
     */
    private static ObjectAnimator createObjectAnimator(String propertyName, long duration, Interpolator interpolator) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setInterpolator(interpolator);
        // Zero or negative durations fall back to DEFAULT_DURATION, e.g. -1 becomes 1500 ms.
        objectAnimator.setDuration(duration > 0 ? duration : DEFAULT_DURATION);
        objectAnimator.setPropertyName(propertyName);
        return objectAnimator;
    }

    /**
     * Animates a float property between two values with ObjectAnimator's built-in float
     * evaluation; the alpha and angle builders differ only in the property name they pass.
     */
    public static Animator createFloatAnimator(String propertyName, float begin, float end, long duration, Interpolator interpolator) {
        ObjectAnimator alphaAnimator = createObjectAnimator(propertyName, duration, interpolator);
        alphaAnimator.setFloatValues(begin, end);
        return alphaAnimator;
    }

}

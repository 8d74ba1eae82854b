/*
 * Fills an optionally rounded shape with one color and draws a left-anchored bar in a second
 * color, clipped to that shape, animating the bar's right edge when progress changes. Subclasses
 * supply the colors, radii, duration and interpolator. setProgress turns fractions into pixel
 * edges using the bounds from the last draw. It then runs a ValueAnimator whose updates move
 * progressRect.right and invalidate, and draw reads that edge on each frame.
 */
package com.didi.nav.sdk.common.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.didi.nav.sdk.common.utils.NavLog;

public abstract class SmoothProgressDrawable extends Drawable implements Animatable {

    private static final String TAG = "SmoothProgress";

    /**
     * Holds the last requested target fraction, not the animated position, and the next change
     * animates from it.
     */
    private float progress = 0;
    private boolean running;

    private Paint paint;

    /**
     * draw sets this from the bounds, and setProgress multiplies its width by fractions to get
     * pixel edges.
     */
    private RectF fullRect;
    private RectF progressRect;

    /**
     * SRC_IN keeps the bar's pixels only where the shape was already drawn in the layer, which
     * clips the bar to the rounded outline.
     */
    private PorterDuffXfermode xfermode;

    private Rect bounds;

    private Path clipPath = new Path();

    private ValueAnimator animator;

    private int alpha = 255;

    public SmoothProgressDrawable() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        fullRect = new RectF();
        progressRect = new RectF();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void scheduleSelf(Runnable what, long when) {
        // Only this override sets running, and start never does, so start invalidates on each call
        // until scheduleSelf has been called.
        running = true;
        super.scheduleSelf(what, when);
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        bounds = getBounds();
        // The offscreen layer makes SRC_IN composite only against the shape drawn here, not the
        // canvas content beneath, and applies alpha to the finished result.
        int count = canvas.saveLayerAlpha(0, 0, bounds.width(), bounds.height(), alpha, Canvas.ALL_SAVE_FLAG);
        // draw background
        fullRect.left = bounds.left;
        fullRect.right = bounds.right;
        fullRect.top = bounds.top;
        fullRect.bottom = bounds.bottom;

        paint.setColor(getColor());

        clipPath.reset();
        float[] radii = getRadii();
        if (radii != null) {
            clipPath.addRoundRect(fullRect, radii, Path.Direction.CW);
        } else {
            clipPath.addRect(fullRect, Path.Direction.CW);
        }

        // The whole shape takes getColor(), while the bar drawn next takes getBackgroundColor().
        canvas.drawPath(clipPath, paint);

        progressRect.left = bounds.left;
        progressRect.top = bounds.top;
        progressRect.bottom = bounds.bottom;
        paint.setColor(getBackgroundColor());
        paint.setXfermode(xfermode);
        canvas.drawRect(progressRect, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    public void setProgress(float progress) {
        NavLog.log(TAG, "setProgress progress:" + progress);
        // normalizes -0.0 to 0.0
        if (progress == 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }

        // An unchanged target skips the animator entirely, so repeated calls with the same value
        // only log.
        if (this.progress == progress) {
            NavLog.log(TAG, "setProgress return for progress not change");
            return;
        }

        if (animator != null && animator.isRunning()) {
            // Cancelling fires the old onAnimationEnd, which jumps the edge to the old target, and
            // the assignment below then overrides it.
            animator.cancel();
            animator = null;
        }
        // The start is the previous target, not the point an interrupted animation had reached;
        // for example, with width 200, going from 0.25 to 0.75 animates 50 to 150 pixels.
        final float startVal = fullRect.width() * this.progress;
        progressRect.right = startVal;
        final float endVal = fullRect.width() * progress;
        // Zero is applied at once, with no animation.
        if (progress == 0) {
            progressRect.right = 0;
            invalidateSelf();
        } else {
            animator = ValueAnimator.ofFloat(startVal, endVal);
            animator.setDuration(getDuration());
            TimeInterpolator interpolator = getInterpolator();
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }

            animator.addUpdateListener(animation -> applyAnimatedValue(animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Pins the edge to the exact target after the last interpolated frame.
                    progressRect.right = endVal;
                    invalidateSelf();
                }
            });
            animator.start();
        }

        this.progress = progress;
    }

    private void applyAnimatedValue(ValueAnimator animation) {
        progressRect.right = (float) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The shared paint carries the filter into both the shape fill and the bar fill.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Declared translucent because the layer can leave pixels outside the shape empty.
        return PixelFormat.TRANSLUCENT;
    }

    protected abstract int getColor();

    protected abstract int getBackgroundColor();

    protected abstract float[] getRadii();

    protected abstract long getDuration();

    protected abstract TimeInterpolator getInterpolator();
}

/*
 * Draws a small spinning loading ring: a light filled disc, a 1 dp ring stroked with a
 * light-to-deep-orange sweep gradient, and an orange dot on the ring, all rotated together about
 * the view centre. The geometry is fixed in onMeasure once the view has a positive size. Each
 * onDraw paints one frame. While startLoading has set running, it then advances the angle and
 * schedules the next redraw, so drawing itself drives the animation. stopLoading clears the flag,
 * so the next frame schedules nothing.
 */
package com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltelin.driver.util.ScreenUtils;

public class RefreshLoadingView extends ImageView {

    private static final int UNIT = 1;
    private static final int FRAME_DELAY_MS = 20;
    private static final int START_ANGLE = -90;
    private static final int FULL_CIRCLE = 360;
    private static final String LIGHT_COLOR = "#ffDFC6";
    private static final String DEEP_ORANGE = "#ff8D2A";
    private static final int LOADING_DELAY_MS = 500;

    private int measuredWidth = -1;
    private int measuredHeight = -1;
    private int centerX = -1;
    private int centerY = -1;
    private int radius;
    private int strokeWidth;
    /**
     * Rotation in degrees applied to the whole drawing. It starts at -90 so the dot, drawn at
     * angle 0, first appears at the top.
     */
    private float currentAngle;
    private Paint backgroundPaint;
    private Paint arcPaint;
    private Paint dotPaint;
    private RectF oval;
    private SweepGradient sweepGradient;
    private int gradientStartColor;
    private int gradientEndColor;
    private int backgroundColor;
    private float rotationStep;
    private int dotRadius;
    private int dotColor;
    private boolean running;

    public RefreshLoadingView(Context context) {
        this(context, null);
    }

    public RefreshLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentAngle = START_ANGLE;
        running = false;
        initPaints();
    }

    private void initPaints() {
        gradientEndColor = Color.parseColor(DEEP_ORANGE);
        gradientStartColor = Color.parseColor(LIGHT_COLOR);
        backgroundColor = Color.parseColor(LIGHT_COLOR);
        dotColor = Color.parseColor(DEEP_ORANGE);

        radius = ScreenUtils.dpToPx(9.0F);
        strokeWidth = ScreenUtils.dpToPx(1.0F);
        dotRadius = ScreenUtils.dpToPx(UNIT);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(0);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);

        oval = new RectF();
        // Degrees per frame, chosen so that one full turn takes LOADING_DELAY_MS: 360 * 20 = 7200,
        // and 7200 / 500f = 14.4 degrees every 20 ms, which is 25 frames per turn. The float cast
        // keeps the fraction.
        rotationStep = FULL_CIRCLE * FRAME_DELAY_MS / (float) LOADING_DELAY_MS;
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        if (measuredWidth > 0 && measuredHeight > 0) {
            centerX = measuredWidth / 2;
            centerY = measuredHeight / 2;
            sweepGradient = new SweepGradient(centerX, centerY,
                    new int[]{gradientStartColor, gradientEndColor}, null);
            arcPaint.setShader(sweepGradient);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(strokeWidth);
            oval.set(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first positive measure, centerX and centerY are -1, so both drawing and
        // advanceRotation are skipped. A startLoading call made that early only starts the loop
        // once a later draw sees a valid centre.
        if (centerX > 0 && centerY > 0) {
            canvas.save();
            canvas.rotate(currentAngle, centerX, centerY);

            canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
            canvas.drawArc(oval, 0, FULL_CIRCLE, false, arcPaint);
            // The dot sits at angle 0 on the ring, where the gradient's deep-orange end meets its
            // light start, so it reads as the head of the sweep.
            canvas.drawCircle(radius + centerX, centerY, dotRadius, dotPaint);

            canvas.restore();
            advanceRotation();
        }
    }

    private void advanceRotation() {
        if (!running) {
            return;
        }
        currentAngle += rotationStep;
        // Keeps the angle within one turn so it does not grow without bound.
        currentAngle %= FULL_CIRCLE;
        postInvalidateDelayed(FRAME_DELAY_MS);
    }

    public void startLoading() {
        running = true;
        postInvalidate();
    }

    public void stopLoading() {
        running = false;
        // Forces one more draw, in which advanceRotation sees running false and stops
        // rescheduling. The ring stays at its last angle.
        postInvalidate();
    }
}

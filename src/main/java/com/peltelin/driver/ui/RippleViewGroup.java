/*
 * Stacks rippleAmount identical circle views in its centre and gives each a scale animation with a
 * growing start offset, producing expanding ripples. initAttributes reads colour, size,
 * fill-or-ring style and timing, then builds the views and animations once; the one-argument
 * constructor skips it and adds no ripple views. startRipple posts loopRunnable, which alternately
 * shows the ripples (restarting every animation) and hides them; stopRipple cancels it.
 * animationRunning records whether the caller wants ripples, and the lifecycle observer uses it to
 * stop the loop on pause and restart it on resume.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.peltelin.driver.R;

import java.util.ArrayList;

public class RippleViewGroup extends RelativeLayout {

    private float radius;
    private int color;
    private float strokeWidth;
    private Paint paint;
    private int duration;
    private int rippleAmount;
    private int type;
    private int delayStep;
    private static final int DEFAULT_DURATION = 3000;
    private static final int DEFAULT_RIPPLE_AMOUNT = 6;
    private static final int DEFAULT_TYPE = 0;
    private RelativeLayout.LayoutParams layoutParams;
    private ArrayList<Animation> animations;
    /**
     * True while the ripples are in their visible phase; it flips with every loop step, unlike
     * animationRunning, which follows only startRipple and stopRipple.
     */
    private boolean running = false;
    private ArrayList<RippleView> rippleViews = new ArrayList<RippleView>();
    private Handler handler = new Handler();
    private boolean animationRunning;
    private LifecycleEventObserver lifecycleObserver;

    // Alternately shows and hides the ripples every 1.2 seconds.
    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                hideRipples();
            } else {
                showRipples();
            }
            // Each run re-posts itself, so the loop only ends through removeCallbacksAndMessages;
            // a full show-and-hide cycle takes 2.4 s.
            handler.postDelayed(this, 1200);
        }
    };

    public RippleViewGroup(Context context) {
        super(context);
    }

    public RippleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Layout previews skip setup entirely, while real inflation without attributes throws.
        if (isInEditMode()) {
            return;
        }
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);

        color = typedArray.getColor(R.styleable.RippleBackground_rb_color,
                getResources().getColor(R.color.hh_main_color_main_control_ripple_color));
        strokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth,
                getResources().getDimension(R.dimen.main_control_panel_ripple_stroke_width));
        radius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius,
                getResources().getDimension(R.dimen.main_control_panel_ripple_radius));
        duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION);
        rippleAmount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, DEFAULT_RIPPLE_AMOUNT);
        type = typedArray.getInt(R.styleable.RippleBackground_rb_type, DEFAULT_TYPE);
        typedArray.recycle();

        // Spreads the start offsets evenly over one duration: with the defaults, 3000 / 6 = 500
        // ms, so ripple i starts at 0, 500, 1000 up to 2500 ms. A ripple amount of 0 makes this
        // integer division throw ArithmeticException.
        delayStep = duration / rippleAmount;

        paint = new Paint();
        paint.setAntiAlias(true);
        // Type 0 draws filled discs and forces strokeWidth to 0, so the view size and circle inset
        // ignore rb_strokeWidth. Any other type draws rings of that stroke width.
        if (type == DEFAULT_TYPE) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        paint.setColor(color);

        // Each ripple view is a square of side 2 * (radius + strokeWidth), centred in this layout;
        // for example, radius 50 and stroke 4 give 108.
        layoutParams = new LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        animations = new ArrayList<Animation>();

        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        for (int i = 0; i < rippleAmount; i++) {
            RippleView rippleView = new RippleView(getContext());
            addView(rippleView, layoutParams);
            rippleViews.add(rippleView);
            // Each ripple loads its own Animation instance because the offsets differ. A repeat
            // count of 0 plays it once, and fill-after holds the last frame until the ripples are
            // hidden.
            Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hh_main_driver_car_listening);
            scaleAnimation.setStartOffset(i * delayStep);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setFillEnabled(true);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(accelerateInterpolator);
            // setAnimation only attaches the animation; playback starts in showRipples.
            rippleView.setAnimation(scaleAnimation);
            animations.add(scaleAnimation);
        }
        registerLifecycle();
    }

    private void registerLifecycle() {
        Context context = getContext();
        // The observer exists only when the context is a LifecycleOwner. Pause and resume act only
        // while the caller wants ripples, so a stopped view is not restarted by a resume.
        if (context instanceof LifecycleOwner) {
            lifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (!animationRunning) {
                        return;
                    }
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        stopLoop();
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        startLoop();
                    }

                }
            };
            ((LifecycleOwner) context).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the observer after a detach and reattach. The lifecycle ignores an observer that
        // is already registered, so the earlier registration is not doubled.
        if (lifecycleObserver != null) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the observer so the lifecycle owner stops holding and driving this view once it
        // leaves the window.
        if (lifecycleObserver != null) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    public void startRipple() {
        startLoop();
        setAnimationRunning(true);
    }

    private void startLoop() {
        // During the visible phase this does nothing, which keeps repeated calls from doubling the
        // loop. Otherwise it clears pending runs and posts one, so exactly one loop is ever
        // scheduled, starting immediately with the visible phase.
        if (!isRunning()) {
            handler.removeCallbacksAndMessages(null);
            handler.post(loopRunnable);
        }
    }

    private void setAnimationRunning(boolean animationRunning) {
        this.animationRunning = animationRunning;
    }

    public void stopRipple() {
        stopLoop();
        setAnimationRunning(false);
    }

    private void stopLoop() {

        // Hides the ripples if they are showing, then always drops pending runs so no later step
        // brings them back.
        if (isRunning()) {
            hideRipples();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void hideRipples() {
        running = false;
        for (int i = 0; i < rippleViews.size(); i++) {
            rippleViews.get(i).setVisibility(INVISIBLE);
            rippleViews.get(i).clearAnimation();
        }
    }

    /**
     * rippleViews and animations were filled in the same loop, so index i pairs each view with its
     * animation. reset makes every show replay from the first frame with its original start
     * offset.
     */
    private void showRipples() {
        running = true;

        for (int i = 0; i < rippleViews.size(); i++) {
            rippleViews.get(i).setVisibility(VISIBLE);
            animations.get(i).reset();
            rippleViews.get(i).startAnimation(animations.get(i));
        }
    }

    public boolean isRunning() {
        return running;
    }


    private class RippleView extends View {
        public RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width   = getWidth();
            int height  = getHeight();
            // The circle is centred in the square view, and its radius is shortened by strokeWidth
            // to keep a ring's stroke inside the bounds. For a 108 view with stroke 4, the centre
            // is 54, the circle radius 50, and the stroke reaches 52.
            int radius2 = Math.min(width, height) / 2;
            canvas.drawCircle(radius2, radius2, radius2 - strokeWidth, paint);
        }
    }
}

/*
 * Lays out a slider label and a fee line with an optional title, and turns a horizontal drag into
 * a sliding animation of the whole view. A gesture counts only if its ACTION_DOWN first reaches
 * this view's onTouchEvent. After that, an outside touch handler feeds each event to handleTouch,
 * which records the start x, moves the view during the drag, and on release either animates it off
 * the far end or returns it to the start. Progress, threshold, release and completion are reported
 * through SlideListener, and reset clears the drag state for the next gesture.
 */
package com.didi.sdk.business.view.siderbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.view.SliderContent;

public class SlidingButton extends LinearLayout implements SliderContent {
    /**
     * Fraction of a width that a drag must exceed: the parent's width decides whether a release
     * completes, and this view's own width scales the reported progress.
     */
    private static final float SLIDE_RATIO = 0.4f;
    private TextView sliderTextView;
    /**
     * Set only when onTouchEvent sees an ACTION_DOWN; handleTouch ignores every event while it is
     * false.
     */
    private boolean touchStarted = false;
    private float touchDownX = 0;
    private SlideListener listener;
    private TextView feeTitleView;
    private TextView feeTextView;
    /**
     * When true, a short release animates back to the start instead of jumping there at once.
     */
    private boolean animateBack;

    public SlidingButton(Context context) {
        super(context);
        initView();
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlidingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates into this view itself and hides the fee text until setFeeTextVisible(true) is
     * called.
     */
    private void initView() {
        inflate(getContext(), R.layout.hh_main_sliding_button_view, this);
        sliderTextView = findViewById(R.id.slider_text_view);
        feeTitleView = findViewById(R.id.fee_text_title);
        feeTextView = findViewById(R.id.fee_text_view);
        setFeeTextVisible(false);
    }

    @Override
    public void setSliderText(String text) {
        sliderTextView.setText(text);
    }

    @Override
    public String getSliderText() {
        return sliderTextView.getText().toString();
    }

    @Override
    public void setSliderTextSize(float textSizePx) {
        sliderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    @Override
    public void setSliderTextColor(int textColor) {
        sliderTextView.setTextColor(textColor);
    }

    /**
     * A null or empty title hides the title view instead of leaving a blank line.
     */
    @Override
    public void setFeeTitle(String feeTitle) {
        if (!TextUtils.isEmpty(feeTitle)) {
            feeTitleView.setVisibility(VISIBLE);
            feeTitleView.setText(feeTitle);
        } else {
            feeTitleView.setVisibility(GONE);
        }
    }

    @Override
    public void setFeeText(String text) {
        feeTextView.setText(text);
    }

    @Override
    public void setFeeTextSize(float textSizePx) {
        feeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    @Override
    public void setFeeTextColor(int textColor) {
        feeTextView.setTextColor(textColor);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        feeTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStarted = true;
        }
        return false;
    }

    /**
     * Without the flag, a short release snaps back with no animation.
     */
    public void setListener(SlideListener listener) {
        setListener(listener, false);
    }

    public void setListener(SlideListener listener, boolean animateBack) {
        this.listener = listener;
        this.animateBack = animateBack;
    }

    /**
     * Example with a parent 1000 px wide: a release 450 px right of the touch-down point exceeds
     * 400 and slides the view off the end. A release at 300 px returns the view to the start and
     * reports onSlideReleased. Any action other than down, up or cancel is handled as a move.
     */
    public void handleTouch(MotionEvent ev) {
        if (!touchStarted) return;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            int distX = (int) (ev.getX() - touchDownX);
            if (distX > ((View) getParent()).getWidth() * SLIDE_RATIO) {
                animateOffEnd(ev);
            } else {
                if (animateBack) {
                    animateBackToStart(ev);
                    // The animation owns translationX on this path, so only the flag is cleared;
                    // touchDownX keeps its value until the next ACTION_DOWN overwrites it.
                    touchStarted = false;
                } else {
                    reset();
                }
                listener.onSlideReleased();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            reset();
            listener.onSlideReleased();
        } else {
            moveSlider(ev);
        }
    }

    /**
     * Progress is measured against 40% of this view's own width. With a 500 px button, a 100 px
     * drag gives 0.5, and a 300 px drag gives 1.5, which is not clamped and also fires
     * onSlideThresholdReached. That callback fires again on every move event past 200 px. Drags
     * left of the touch-down point are ignored, leaving the last translation in place.
     */
    public void moveSlider(MotionEvent ev) {
        int distX = (int) (ev.getX() - touchDownX);
        if (distX > 0) {
            setTranslationX(distX);
            float progress = distX / (getWidth() * SLIDE_RATIO);
            listener.onSlideProgress(progress);
            if (distX >= (int) (getWidth() * SLIDE_RATIO)) {
                listener.onSlideThresholdReached();
            }
        }
    }

    private void animateBackToStart(MotionEvent ev) {
        // Starts from the release offset so the view does not jump before easing back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", ev.getX() - touchDownX, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }


    private void animateOffEnd(MotionEvent ev) {
        // Slides from the release offset to the parent's width plus this view's width; completion
        // is reported only when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", ev.getX() - touchDownX, ((View) getParent()).getWidth() + getWidth());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onSlideComplete();
                }
            }
        });

        animator.start();
    }

    /**
     * Puts the view back at its start and disarms handling until another ACTION_DOWN reaches
     * onTouchEvent.
     */
    public void reset() {
        setTranslationX(0);
        touchStarted = false;
        touchDownX = 0;
    }

    /**
     * handleTouch and moveSlider call these without a null check, so a listener must be set before
     * touches arrive.
     */
    public interface SlideListener {
        void onSlideComplete();

        void onSlideProgress(float progress);

        void onSlideThresholdReached();

        void onSlideReleased();
    }
}

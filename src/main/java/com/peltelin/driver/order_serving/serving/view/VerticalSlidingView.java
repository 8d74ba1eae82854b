/*
 * Swaps a line of text between two stacked text views with an animation. Each setText slides the
 * view now showing up by 100 px while fading it out. It writes the new message into the other
 * view, which slides up from 100 px below into place while fading in; both animations run for 500
 * ms. The parity of switchCount picks the next view, so calls alternate between the two.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

public class VerticalSlidingView extends LinearLayout {
    private TextView textViewOne;
    private TextView textViewTwo;
    private static final float SHOW_OFFSET = 100.0F;
    private static final float HIDE_OFFSET = -100.0F;
    private static final long ANIMATION_DURATION = 500;
    /**
     * Even means textViewOne is hidden next: the first call (count 0) shows the message in
     * textViewTwo, and the second call shows it in textViewOne.
     */
    private int switchCount = 0;

    public VerticalSlidingView(Context context) {
        super(context);
        initView();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.hh_main_vertical_sliding_layout, this);
        textViewOne = findViewById(R.id.text_view_one);
        textViewTwo = findViewById(R.id.text_view_two);
    }

    public void setText(String message) {
        if (switchCount % 2 == 0) {
            switchCount++;
            hideView(textViewOne);
            textViewTwo.setText(message);
            showView(textViewTwo);
        } else {
            switchCount++;
            hideView(textViewTwo);
            textViewOne.setText(message);
            showView(textViewOne);
        }
    }

    private void showView(View view) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", SHOW_OFFSET, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationYAnimator).with(alphaAnimator);
        animatorSet.setDuration(ANIMATION_DURATION);
        // Visibility is set before the animation starts so the fade-in is drawn from its first
        // frame.
        view.setVisibility(VISIBLE);
        animatorSet.start();
    }

    private void hideView(View view) {
        // Leaves the visibility unchanged: the view ends fully transparent and 100 px up, and
        // showView resets both values when the view is reused.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, HIDE_OFFSET);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationYAnimator).with(alphaAnimator);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }
}

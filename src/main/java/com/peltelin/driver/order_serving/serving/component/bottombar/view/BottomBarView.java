/*
 * Bottom bar view that wraps one SliderBottom taken from an inflated layout and forwards fee
 * title, fee text, slider text, clickability and style changes to it. The slider's reach-the-end
 * event is relayed to whichever click listener is stored when the slide finishes, so the listener
 * can be set before or after inflation.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.view.SliderBottom;
import com.peltelin.driver.util.StringUtils;

/**
 * description ：启程去接驾底部布局
 */
public class BottomBarView extends FrameLayout implements BottomBarContract {


    private SliderBottom slider;
    private View.OnClickListener slideFullListener;

    public BottomBarView(Context context) {
        super(context);
        init(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates into the given parent instead of this view; the trailing string argument is not
     * used.
     */
    public BottomBarView(Context context, ViewGroup parent, String fm) {
        super(context);
        init(context, parent);

    }

    public void init(Context context) {
        init(context, this);
    }

    /**
     * A null parent falls back to this view, so the slider is looked up in the same group the
     * layout was inflated into; bindListener must run after that lookup or slider would still be
     * null.
     */
    private void init(Context context, ViewGroup parent) {
        if (parent == null) {
            parent = this;
        }
        setBackgroundColor(Color.WHITE);

        inflate(context, R.layout.hh_main_gopick_bottombar_layout, parent);
        slider = parent.findViewById(R.id.slide_btn);
        bindListener();
    }

    @Override
    public void setFeeTitle(String title) {
        slider.setFeeTitle(title);
    }

    @Override
    public void setFeeText(CharSequence feeText) {
        // Null or empty fee text is ignored, leaving whatever the slider already shows.
        if (feeText == null || StringUtils.isEmpty(feeText.toString())) {
            return;
        }
        slider.setFeeText(feeText.toString());
    }

    @Override
    public void setCostVisibility(boolean visible) {
        slider.setFeeTextVisible(visible);
    }

    @Override
    public void setSlideFullListener(OnClickListener clickListener) {
        slideFullListener = clickListener;
    }


    /**
     * 设置滑动文案
     */
    @Override
    public void setSliderText(String text) {
        // Empty text is skipped so the slider keeps its previous label.
        if (!StringUtils.isEmpty(text)) {
            slider.setSliderText(text);
        }
    }

    @Override
    public String getSlideText() {
        return slider.getSliderText();
    }

    private void bindListener() {
        // 滑动到底
        slider.setViewListener(this::onSlideFull);
    }

    /**
     * Reads the field at slide time, so a listener set after construction still fires; it receives
     * a null View, so such listeners must not use their argument.
     */
    private void onSlideFull() {
        if (slideFullListener != null) {
            slideFullListener.onClick(null);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        slider.setClickable(clickable);
    }

    /**
     * Whether the slide button takes slides; the bar's style reads it.
     *
     * @return whether the slide button is enabled
     */
    @Override
    public boolean isEnabled() {
        // Overrides the FrameLayout state so callers see the slider's own enabled flag rather than
        // this container's.
        return slider.isSliderEnabled();
    }

    @Override
    public void onStyleChanged(int frontDrawable, int backDrawable) {
        slider.setSizes(frontDrawable, backDrawable);
    }

    @Override
    public View getView() {

        return this;
    }
}

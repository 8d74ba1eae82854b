package com.peltelin.driver.util.helper;

import com.peltelin.driver.order_serving.serving.view.SliderBottom;

/**
 * Styles a slide button as the serving bottom bar: the bar's back drawable for the current order's
 * state behind it.
 */
public final class SliderBottomHelper implements BottomBarController.StyleListener {
    private final SliderBottom slider;

    public SliderBottomHelper(SliderBottom slider) {
        this.slider = slider;
    }

    /** With debugMode the style of the first state is taken whatever the order. */
    public void apply(boolean debugMode) {
        new BottomBarController(this).refresh(debugMode);
    }

    @Override
    public void onStyleChanged(int frontDrawable, int backDrawable) {
        slider.setBackgroundResource(backDrawable);
    }

    @Override
    public boolean isEnabled() {
        return slider.isSliderEnabled();
    }
}

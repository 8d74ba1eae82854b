/*
 * Adds to the slider content a completion listener, an enable switch and a check of that state.
 */
package com.peltelin.driver.order_serving.serving.view;

import com.peltelin.driver.ui.slide.callback.SlideFulfilListener;

public interface SliderView extends SliderContent {
    void setViewListener(SlideFulfilListener listener);

    void setClickable(boolean enable);

    boolean isSliderEnabled();
}

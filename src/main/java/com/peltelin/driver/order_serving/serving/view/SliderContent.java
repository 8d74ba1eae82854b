/*
 * Setters and a getter for a slider label and a fee line with an optional title, shared by
 * SlidingButton and SliderBottom.
 */
package com.peltelin.driver.order_serving.serving.view;

public interface SliderContent {
    void setSliderText(String text);

    String getSliderText();

    void setSliderTextSize(float textSizePx);

    void setSliderTextColor(int textColor);

    void setFeeTitle(String feeTitle);

    void setFeeText(String priceText);

    void setFeeTextSize(float textSizePx);

    void setFeeTextColor(int textColor);

    void setFeeTextVisible(boolean visible);
}

/*
 * Wraps a SlidingButton and an image in a slide area, styles the button's label and fee text from
 * XML attributes, and forwards every content setter to the button. setViewListener connects the
 * parts. Touches on the slide area go to the button, and drag progress scales the image. A
 * finished slide fires the fulfil listener once, then disables the slider for one second before
 * resetting it. Enabling the slider always puts the button back at its start position.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didi.sdk.business.view.siderbutton.SlidingButton;
import com.didi.sdk.business.view.tools.ViewSizeUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.ui.slide.callback.SlideFulfilListener;
import com.peltelin.driver.util.helper.ViewSizing;

public class SliderBottom extends FrameLayout implements SliderView, ViewSizing.Sizeable {
    /**
     * Fallback text size in pixels, used for both the label and the fee when the attribute is
     * missing.
     */
    private static final float DEFAULT_TEXT_SIZE = 21.0F;
    private String sliderText;
    private int sliderTextColor;
    private float sliderTextSize;
    private String feeText;
    private int feeTextColor;
    private float feeTextSize;

    private SlidingButton slidingButton;
    private ImageView rightImage;
    private FrameLayout slideLayout;
    /**
     * True from a completed slide until the delayed reset, so onSlideComplete cannot fire the
     * fulfil listener twice in that window.
     */
    private boolean slideLocked;

    public SliderBottom(Context context) {
        super(context);
    }

    public SliderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Inflates the layout before reading attributes so the child views exist when the values are
     * applied. Missing colors fall back to white, and the TypedArray is recycled as soon as every
     * value is read.
     */
    private void initAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.hh_main_slider_bottom_view, this);
        slidingButton = findViewById(R.id.sl_button);
        rightImage = findViewById(R.id.right_image);
        slideLayout = findViewById(R.id.sl_layout);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBottom);
        sliderText = a.getString(R.styleable.SliderBottom_slideText);
        sliderTextColor = a.getColor(R.styleable.SliderBottom_slideTextColor, Color.WHITE);
        sliderTextSize = a.getDimension(R.styleable.SliderBottom_slideTextSize, DEFAULT_TEXT_SIZE);
        feeText = a.getString(R.styleable.SliderBottom_feeText);
        feeTextColor = a.getColor(R.styleable.SliderBottom_feeTextColor, Color.WHITE);
        feeTextSize = a.getDimension(R.styleable.SliderBottom_feeTextSize, DEFAULT_TEXT_SIZE);
        a.recycle();

        setSliderText(sliderText);
        setSliderTextSize(sliderTextSize);
        setSliderTextColor(sliderTextColor);
        setFeeText(feeText);
        setFeeTextSize(feeTextSize);
        setFeeTextColor(feeTextColor);
        slidingButton.setGravity(Gravity.CENTER);
        setForegroundGravity(Gravity.CENTER);
    }

    /**
     * 设置图片的缩放
     *
     * @param value 缩放值
     */
    private void setRightWidth(float value) {
        // Progress from 0 to 1 maps straight to scale, so the image grows from near nothing to
        // full size as the drag approaches the button's threshold.
        rightImage.setScaleX(value);
        rightImage.setScaleY(value);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setSliderText(String text) {
        slidingButton.setSliderText(text);
    }

    @Override
    public String getSliderText() {
        return slidingButton.getSliderText();
    }

    @Override
    public void setSliderTextSize(float textSizePx) {
        slidingButton.setSliderTextSize(textSizePx);
    }

    @Override
    public void setSliderTextColor(int textColor) {
        slidingButton.setSliderTextColor(textColor);
    }

    @Override
    public void setFeeTitle(String feeTitle) {
        slidingButton.setFeeTitle(feeTitle);
    }

    @Override
    public void setFeeText(String text) {
        slidingButton.setFeeText(text);
    }

    @Override
    public void setFeeTextSize(float textSizePx) {
        slidingButton.setFeeTextSize(textSizePx);
    }

    @Override
    public void setFeeTextColor(int textColor) {
        slidingButton.setFeeTextColor(textColor);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        slidingButton.setFeeTextVisible(visible);
    }

    @Override
    public void setClickable(boolean clickable) {
        if (clickable) {
            slidingButton.reset();
        }
        slidingButton.setEnabled(clickable);
        slideLayout.setEnabled(clickable);
    }

    @Override
    public void setViewListener(final SlideFulfilListener listener) {
        // Returning true consumes the whole gesture on the slide area, so its move, up and cancel
        // events keep arriving and reach handleTouch.
        slideLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                slidingButton.handleTouch(event);
                return true;
            }
        });
        slidingButton.setListener(new SlidingButton.SlideListener() {
            @Override
            public void onSlideComplete() {
                // The lock is set and the slider disabled before the listener runs, so a second
                // completion arriving before the reset is ignored.
                if (listener != null && !slideLocked) {
                    slideLocked = true;
                    setClickable(false);
                    resetAfterDelay();
                    listener.onTouchSlidFulfil();
                    rightImage.clearAnimation();
                }
            }

            @Override
            public void onSlideReleased() {

            }

            @Override
            public void onSlideProgress(float progress) {
                // Clamped because the button reports values above 1 once the drag passes its
                // threshold; for example, 1.5 becomes full scale 1.
                progress = progress > 1 ? 1 : progress;
                setRightWidth(progress);
            }

            @Override
            public void onSlideThresholdReached() {
                setRightWidth(1);
                rightImage.clearAnimation();
            }
        });
    }

    private void resetAfterDelay() {
        // A Handler created with no arguments posts to the calling thread's Looper. After 1000 ms
        // it enables and resets the button, then lifts the lock.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setClickable(true);
                slideLocked = false;
            }
        }, 1000);
    }

    @Override
    public boolean isSliderEnabled() {
        // Reads the button's enabled flag, which setClickable sets.
        return slidingButton.isEnabled();
    }

    @Override
    public void setSizes(int sliderHeight, int slideAreaHeight) {
        // The slider and its touch area are sized separately, each from its own height, through
        // ViewSizeUtil.
        ViewSizeUtil.setSize(slidingButton, sliderHeight, true, 3);
        ViewSizeUtil.setSize(slideLayout, slideAreaHeight, true, 3);
    }
}

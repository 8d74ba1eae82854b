/*
 * Shows a speed readout on the navigation map: a number, a "km/h" unit label and a shaped
 * background, tinted blue or red, with day and night variants for red. Each show call first
 * refreshes the number's text and size through updateSpeedText and applyTextLayout, then recolors
 * the text and background, so callers only pick the style and pass the speed. The redStyleApplied
 * flag links the two styles: a blue call clears it, so the first red call after each blue one runs
 * the first-red hook. The view also consumes every touch so taps do not pass through it.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * 纯View，仅负责显示速度Layout。
 *
 */
public class MapNavSpeedView extends FrameLayout implements MapNavSpeedViewContract {

    /**
     * 外部背景
     */
    private ImageView speedBgView;
    /**
     * 速度值
     */
    private TextView speedText;
    /**
     * km/h
     */
    private TextView subSpeedText;
    /**
     * 标记是否已经应用过红色样式
     */
    private boolean redStyleApplied = false;

    /**
     * The two shorter constructors delegate here, so the layout is inflated and the child views
     * are looked up before any show call uses them.
     */
    public MapNavSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MapNavSpeedView(Context context) {
        this(context, null);
    }

    public MapNavSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initView(final Context context) {
        // Removes any background so only the inflated shape image is drawn behind the text.
        setBackgroundDrawable(null);
        inflate(context, R.layout.hh_main_map_nav_speed_view, this);
        speedBgView = findViewById(R.id.map_router_speed_bg);
        speedText = findViewById(R.id.map_router_speed_text);
        subSpeedText = findViewById(R.id.map_router_speed_text_sub);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so gestures over the badge are not
                // passed on to views beneath it.
                return true;
            }
        });
    }

    @Override
    public void showBlueSpeed(int speed, boolean nightMode) {
        // nightMode is not read on this path, so the blue style looks the same by day and by
        // night.
        updateSpeedText(speed);
        speedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_blue_text));
        subSpeedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_blue_text));
        speedBgView.setImageDrawable(getResources().getDrawable(R.drawable.hh_main_map_router_speed_shape_blue));
        // Clearing the flag lets the next red call count as a first red application again.
        redStyleApplied = false;
        onBlueStyleApplied();
    }

    /**
     * 蓝色样式应用后的回调（空实现）
     */
    private void onBlueStyleApplied() {
    }

    /**
     * 更新速度值
     *
     * @param speed 速度值
     */
    private void updateSpeedText(int speed) {
        // Any speed update makes the view visible again, even after hideSpeed.
        setVisibility(VISIBLE);
        String speedStr = String.valueOf(speed);

        // km/h
        subSpeedText.setVisibility(View.VISIBLE);
        // 小于0时，特殊处理
        if (speed < 0) {
            // A negative speed means no value: -1 shows "--" with the unit hidden.
            subSpeedText.setVisibility(View.GONE);
            speedStr = "--";
        }

        // Only two buckets are produced: below 100, negatives included, gives 2 and 100 or more
        // gives 3; e.g. 85 gives 2 and 120 gives 3.
        int len = speed >= 100 ? 3 : 2;
        // 适配各种场景
        applyTextLayout(speedText, speedStr, len);
        speedText.setText(speedStr);
    }

    /**
     * 文字宽度超过52dp时缩小字号
     */
    private float fitTextSize(TextView tv, String text, int s) {
        // The candidate size is applied first so the paint measures the text at that size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
        TextPaint paint = tv.getPaint();
        int textWidth = (int) paint.measureText(text);
        // Compares the measured pixel width against 52dp converted to pixels for this screen's
        // density.
        if ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics()) < textWidth) {
            // Shrinks by 2dp and measures again; e.g. starting at 28, a too-wide string tries 26,
            // then 24, until it fits.
            return fitTextSize(tv, text, s - 2);
        }
        return s;
    }

    @Override
    public void showRedSpeed(int speed, boolean nightMode) {
        updateSpeedText(speed);
        Drawable drawable;
        if (nightMode) {
            speedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_night_text));
            subSpeedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_night_text));
            drawable = getResources().getDrawable(R.drawable.hh_main_map_router_speed_shape_red_night);
        } else {
            speedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_day_text));
            subSpeedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_day_text));
            drawable = getResources().getDrawable(R.drawable.hh_main_map_router_speed_shape_red_day);
        }
        speedBgView.setImageDrawable(drawable);

        // 首次应用红色样式时回调
        if (!redStyleApplied) {
            // Runs once per stretch of consecutive red calls; later red calls only recolor.
            onRedStyleFirstApplied();
            redStyleApplied = true;
        }
    }

    /**
     * 红色样式首次应用时的回调（空实现）
     */
    private void onRedStyleFirstApplied() {
    }

    @Override
    public void hideSpeed() {
        // The next show call makes the view visible again through updateSpeedText.
        setVisibility(GONE);
    }

    @Override
    public void showSpeed() {
        setVisibility(VISIBLE);
    }

    @Override
    public boolean isSpeedVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public View getSpeedView() {
        // Returns the view itself, so callers can add it to a layout.
        return this;
    }

    /**
     * 自适应View
     */
    private void applyTextLayout(TextView tv, String text, int len) {
        // The cast requires the speed text's parent in the inflated layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv.getLayoutParams();
        // Two-digit text gets a fixed 30dp size with font padding off and a 2.5dp top margin; e.g.
        // 85.
        if (len <= 2) {
            // 1-2位数
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            tv.setIncludeFontPadding(false);
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
        } else if (len == 3) {
            // 3位数
            try {
                // Three-digit text starts at 28dp and shrinks until it is no wider than 52dp, with
                // font padding on and a 4dp top margin.
                float textLen = fitTextSize(tv, text, 28);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textLen);
            } catch (Exception e) {
            }
            tv.setIncludeFontPadding(true);
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        } else if (len == 4) {
            // 4位数
            try {
                float textLen = fitTextSize(tv, text, 26);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textLen);
            } catch (Exception e) {
            }
            tv.setIncludeFontPadding(true);
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics());
        } else {
            // 5位数及以上
            try {
                float textLen = fitTextSize(tv, text, 20);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textLen);
            } catch (Exception e) {
            }
            tv.setIncludeFontPadding(true);
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        }
        // Setting the params again is what applies the changed top margin.
        tv.setLayoutParams(params);
    }
}

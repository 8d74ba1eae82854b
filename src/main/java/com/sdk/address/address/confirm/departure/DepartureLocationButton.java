/*
 * Animates a location button between two widths: a narrow one where only the icon shows and a wide
 * one that also shows a text label. Both widths are measured once in init from the label's natural
 * width and dp margins. expand() and collapse() flip the expanded flag, change the icon's right
 * margin and start one AnimatorSet that resizes the button, tints the icon between red and gray,
 * fades the label and slides it sideways. As the code stands, expand() shrinks the button to the
 * narrow width and hides the label, while collapse() shows the label and widens the button.
 */
package com.sdk.address.address.confirm.departure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;

public class DepartureLocationButton extends FrameLayout {

    private static final int COLOR_GRAY = Color.parseColor("#444444");
    private static final int COLOR_RED = Color.parseColor("#FF002A");;

    private AppCompatImageView locationIcon;
    private TextView contentView;
    /**
     * Null when the layout's icon is not a VectorDrawable; each tint change checks for this and
     * then does nothing.
     */
    private VectorDrawable iconDrawable;

    /**
     * Computed only in init from the label text present at inflation; a later text change does not
     * update them.
     */
    private int collapsedWidth = 0;
    private int expandedWidth = 0;

    //图标展开后的间距
    private static final float expandedMargin = 9.0f;
    //图标收缩后的间距
    private static final float collapsedMargin = 4.0f;
    //文字与图标左侧的间距
    private static final float textPadding = 7.0f;

    /**
     * Starts true, so a first expand() call returns at once and a first collapse() animates.
     */
    private boolean expanded = true;

    private AnimatorSet animatorSet;

    public DepartureLocationButton(Context context) {
        super(context);
        init(context);
    }

    public DepartureLocationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DepartureLocationButton(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DepartureLocationButton(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_location_button, this);
        locationIcon = findViewById(R.id.iv_location_icon);
        Drawable drawable = locationIcon.getDrawable();
        if (drawable != null && drawable instanceof VectorDrawable) {
            this.iconDrawable = (VectorDrawable) locationIcon.getDrawable();
        }
        contentView = findViewById(R.id.tv_content);

        //展开宽度 = 18dp + expandedMargin + collapsedMargin + contentWidth + expandedMargin + textPadding

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with unspecified specs gives the label's natural width, independent of any
        // parent limit.
        contentView.measure(widthSpec, heightSpec);
        int contentWidth = contentView.getMeasuredWidth();

        int expandedMarginPX = AddressUtils.dp2px(context, expandedMargin);
        int collapsedMarginPX = AddressUtils.dp2px(context, collapsedMargin);
        int paddingPX = AddressUtils.dp2px(context, 18.0f);
        int textPaddingPX = AddressUtils.dp2px(context, textPadding);

        // Worked example, assuming dp2px maps 1 dp to 1 px: collapsedWidth = 18 + 9 + 9 + 7 = 43,
        // and expandedWidth = 18 + 9 + 4 + 9 + 7 = 47 plus the label width, so a 60 px label gives
        // 107.
        collapsedWidth = paddingPX + expandedMarginPX + expandedMarginPX + textPaddingPX;
        expandedWidth = paddingPX + expandedMarginPX + collapsedMarginPX + contentWidth + expandedMarginPX
                + textPaddingPX;

        if (!expanded) {
            if (iconDrawable != null) {
                iconDrawable.setTint(COLOR_RED);
            }
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        // The cast assumes the icon sits inside a LinearLayout in the inflated layout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) locationIcon.getLayoutParams();
        layoutParams.rightMargin = AddressUtils.dp2px(getContext(), expandedMargin);
        locationIcon.setLayoutParams(layoutParams);
        animateExpand();
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) locationIcon.getLayoutParams();
        layoutParams.rightMargin = AddressUtils.dp2px(getContext(), collapsedMargin);
        locationIcon.setLayoutParams(layoutParams);
        // The label is made visible before the animation starts so its fade-in and slide can be
        // seen.
        contentView.setVisibility(VISIBLE);
        animateCollapse();
    }

    private void animateExpand() {
        // Cancelling keeps two sets from driving width, tint and label at once; the new set
        // restarts from its fixed start values, not from where the old one stopped.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        ValueAnimator widthAnimator = createWidthAnimator(expandedWidth, collapsedWidth);
        // This callback also runs when the set is cancelled; collapse() sets expanded to false
        // before cancelling, so the check stops a reversed animation from hiding the label.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (expanded) {
                    contentView.setVisibility(GONE);
                }
            }
        });
        ValueAnimator colorAnimator = createColorAnimator(COLOR_RED, COLOR_GRAY);
        ValueAnimator alphaAnimator = createAlphaAnimator();
        // Reverses the shared 0-to-1 fade so the label disappears.
        alphaAnimator.setFloatValues(1f, 0f);
        // The label slides from 0 to the expanded width minus one expanded margin, which is 107 -
        // 9 = 98 px in the example above.
        ValueAnimator translationAnimator = createTranslationAnimator(0,
                expandedWidth - AddressUtils.dp2px(getContext(), expandedMargin));

        // The set ends with its longest child: the fade runs 200 ms after a 100 ms delay, so the
        // end callback fires at about 300 ms, after width and tint finish at 250 ms.
        animatorSet.playTogether(widthAnimator, colorAnimator, alphaAnimator, translationAnimator);
        animatorSet.start();
    }

    private void animateCollapse() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        ValueAnimator widthAnimator = createWidthAnimator(collapsedWidth, expandedWidth);
        ValueAnimator colorAnimator = createColorAnimator(COLOR_GRAY, COLOR_RED);
        ValueAnimator alphaAnimator = createAlphaAnimator();
        ValueAnimator translationAnimator = createTranslationAnimator(
                expandedWidth - AddressUtils.dp2px(getContext(), expandedMargin), 0);
        animatorSet.playTogether(widthAnimator, colorAnimator, alphaAnimator, translationAnimator);
        animatorSet.start();
    }

    /**
     * 宽度动画
     */
    private ValueAnimator createWidthAnimator(int startValue, int endValue) {
        ValueAnimator pxAnimator = ValueAnimator.ofInt(startValue, endValue);
        pxAnimator.setDuration(250);
        pxAnimator.setInterpolator(new LinearInterpolator());
        pxAnimator.addUpdateListener(animation -> updateWidth(animation));

        return pxAnimator;
    }

    private void updateWidth(ValueAnimator animation) {
        // The button must already have layout params, as it does once added to a parent; each
        // frame writes the animated int width and relayouts through setLayoutParams.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = (int) animation.getAnimatedValue();
        this.setLayoutParams(layoutParams);
    }

    /**
     * 透明度动画
     */
    private ValueAnimator createAlphaAnimator() {
        // Fades the text from 0 to 1; the hiding direction sets its own values.
        ValueAnimator alphaAnimator1 = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
        alphaAnimator1.setDuration(200);
        alphaAnimator1.setInterpolator(new LinearInterpolator());
        alphaAnimator1.setStartDelay(100);

        return alphaAnimator1;
    }


    /**
     * 位移动画
     */
    private ValueAnimator createTranslationAnimator(int startX, int endX) {
        // Driving the label's translationX property directly means no update listener is needed,
        // unlike the width and tint animators.
        ValueAnimator translationAnimator = ObjectAnimator.ofFloat(contentView, "translationX",
                startX, endX);
        translationAnimator.setDuration(150);
        translationAnimator.setInterpolator(new LinearInterpolator());
        translationAnimator.setStartDelay(100);

        return translationAnimator;

    }

    private ValueAnimator createColorAnimator(int startColor, int endColor) {
        ValueAnimator colorAnimator = ValueAnimator.ofArgb(startColor, endColor);
        colorAnimator.setDuration(250);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.addUpdateListener(animation -> updateTint(animation));

        return colorAnimator;
    }

    private void updateTint(ValueAnimator animation)  {
        if (iconDrawable != null) {
            iconDrawable.setTint((Integer) animation.getAnimatedValue());
        }
    }

}

/*
 * An ImageView whose measured height is its measured width times a ratio. The ratio is read from
 * the image_ratio attribute of RatioImageStyle and defaults to 1, which makes the view square.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltelin.driver.R;

public class RatioImageView extends ImageView {
    private static final float DEFAULT_RATIO = 1.0f;

    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = DEFAULT_RATIO;
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.RatioImageStyle, defStyle, 0);
        if (ta != null) {
            ratio = ta.getFloat(R.styleable.RatioImageStyle_image_ratio, DEFAULT_RATIO);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero or less, or a width that is not yet positive, leaves the superclass
        // measurement untouched.
        if (ratio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        if (width <= 0) {
            return;
        }
        // The height is width times ratio, truncated; for example, a 300 px width with ratio 0.75
        // gives 225 px. The height spec is not consulted.
        setMeasuredDimension(width, (int) (width * ratio));
    }
}

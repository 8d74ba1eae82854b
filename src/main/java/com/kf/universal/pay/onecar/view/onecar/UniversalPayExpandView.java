/*
 * Provides a tappable "more" row made of text plus an image. It is configured from XML attributes
 * at construction, or later through setContent and setImage. A tap hides the view itself and then
 * notifies the listener if one is set, so after one tap the row stays gone until something makes
 * it visible again.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kf.universal.pay.onecar.R;

public class UniversalPayExpandView extends LinearLayout {
    private TextView contentView;
    private ImageView imageView;

    interface OnClickMoreListener {
        void onClickMore();
    }

    /**
     * May be null; a tap still hides the view.
     */
    private OnClickMoreListener clickMoreListener;

    public void setClickMoreListener(OnClickMoreListener clickMoreListener) {
        this.clickMoreListener = clickMoreListener;
    }

    public UniversalPayExpandView(Context context) {
        this(context, null);
    }

    public UniversalPayExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        // Must run after initViews because it writes into the child views found there.
        applyAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_pay_expand_view, this);
        contentView = findViewById(R.id.pay_expand_view_content);
        imageView = findViewById(R.id.pay_expand_view_image);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden before the callback runs, so the listener already sees it as
                // GONE.
                setVisibility(GONE);
                if (clickMoreListener != null) {
                    clickMoreListener.onClickMore();
                }
            }
        });
    }

    private void applyAttributes(AttributeSet attrs) {
        // With null attrs, as for views built in code, the defaults come back: null text, color 0
        // and image 0, so nothing below changes the inflated layout.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.UniversalPayExpandView);
        String contentText = attributes.getString(R.styleable.UniversalPayExpandView_name);
        int color = attributes.getColor(R.styleable.UniversalPayExpandView_color, 0);
        int imageId = attributes.getResourceId(R.styleable.UniversalPayExpandView_image, 0);
        // The array is recycled right after the reads; the values are copied into locals first
        // because the array must not be used after this.
        attributes.recycle();
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        // Any nonzero color is applied; opaque colors with alpha FF are negative ints, so they
        // must not be skipped here.
        if (color != 0) {
            contentView.setTextColor(color);
        }
        // Zero means no image attribute was given, so the layout's own image is kept.
        if (imageId > 0) {
            imageView.setImageResource(imageId);
        }
    }

    public void setContent(String contentText) {
        // A color of 0 means the current text color is kept.
        setContent(contentText, 0);
    }

    public void setContent(String contentText, int color) {
        // Empty text keeps the previous text rather than clearing it.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        // Here color is a color resource id resolved through resources, unlike the raw color value
        // read from XML above; a non-positive id is ignored.
        if (color > 0) {
            contentView.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setImage(int id) {
        imageView.setImageResource(id);
    }

}

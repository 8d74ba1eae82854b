/*
 * Caps a RecyclerView's measured height. A pixel limit is read from the maxHeight XML attribute or
 * set in code, and it turns the incoming height spec into an AT_MOST spec of that size before
 * normal measuring runs.
 */
package com.didi.sdk.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.base.privatelib.R;

public final class MaxHeightRecyclerView extends RecyclerView {
    // 高度上限
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        readAttributes(context, attr);
    }
    
    public MaxHeightRecyclerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        readAttributes(context, attr);
    }

    private void readAttributes(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.CommonMaxHeightRecyclerView);
        maxHeight = a.getLayoutDimension(R.styleable.CommonMaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    /** The height cap in pixels (the maxHeight attribute's value, set from code). */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Forces a new measure pass so the new cap is applied at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, not combined: with maxHeight 600 and a parent spec
        // of EXACTLY 300, measuring proceeds with AT_MOST 600.
        heightSpec = maxHeight > 0
            ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}

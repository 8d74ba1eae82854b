/*
 * A GridLayoutManager that caps its RecyclerView's measured height at the _185_dp dimension, so a
 * long tag grid stays within that height.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.peltelin.driver.R;

/**
 * 评价网格布局管理器，限制最大高度
 */
public class EvaluateGridLayoutManager extends GridLayoutManager {

    private final int maxHeight;

    public EvaluateGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        maxHeight = context.getResources().getDimensionPixelSize(R.dimen._185_dp);
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        // Only the height is capped. For example, a 300px request with a 200px cap measures 200px,
        // and a 150px request stays 150px.
        super.setMeasuredDimension(widthSize, Math.min(heightSize, maxHeight));
    }
}

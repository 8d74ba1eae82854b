/*
 * An item decoration for a grid: items whose adapter position falls in the first column get right
 * spacing, and all others get left spacing.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距装饰：首列条目设右间距，其余条目设左间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "MyGridSpacingItemDecora";

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 0, 3 and 6 get right spacing, and 1, 2, 4 and 5 get left
        // spacing. spanCount must be non-zero or this division throws. A position of -1 gives mod
        // -1 and takes left spacing.
        int mod = childAdapterPosition % spanCount;
        if (mod == 0) {
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
        }
    }
}

/*
 * Sets the spacing around each row and draws a horizontal divider under every visible row except
 * the last. Each row gets a gap equal to the dp_1 dimension at its top, right and bottom, and none
 * on the left. The divider drawable must be given through setDrawable before the first draw,
 * because drawVertical uses it without a null check.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kf.universal.pay.onecar.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Read from resources on every call, so the gap follows the device density.
        int size = (int) view.getContext().getResources().getDimension(R.dimen.dp_1);

        outRect.left = 0;
        outRect.right = size;
        outRect.top = size;
        outRect.bottom = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawVertical(c, parent);
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The 40 is raw pixels, not density-scaled. For a 1080-pixel-wide parent with no padding,
        // the divider spans x = 40 to 1040.
        final int left = parent.getPaddingLeft() + 40;
        final int right = parent.getWidth() - parent.getPaddingRight() - 40;

        final int childCount = parent.getChildCount();
        // Stops one short of childCount, so the last visible child gets no divider. With a single
        // child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin. It is as tall as the
            // drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}

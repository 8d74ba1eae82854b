/*
 * Adds vertical spacing above the first item and below the last item of a RecyclerView, leaving
 * inner items with no extra offset.
 */
package com.didi.sdk.business.core.msg.msgbox.view.pager.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.tools.utils.DensityUtil;

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACING_DP = 5;
    private final int spacing;

    public ItemSpaceDecoration(Context context) {
        // The 5 dp value is converted to pixels once, here, through DensityUtil.
        this.spacing = DensityUtil.dp2px(SPACING_DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        int position = parent.getChildAdapterPosition(view);
        // A one-item list gets both the top and the bottom spacing. A view with
        // no adapter position (-1) gets none.
        if (position == 0) {
            outRect.top = spacing;
        }
        // For example, with 3 items position 0 gets top spacing, position 2 gets bottom spacing
        // and position 1 gets neither.
        if (position == count - 1) {
            outRect.bottom = spacing;
        }
    }
}

/*
 * The widgets kit's list holder: a RecyclerView holder that finds
 * its views once (findViews, called by the adapter before its first bind) and binds an item at a position.
 */
package com.didi.sdk.tools.widgets.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    /** The adapter's item click listener. */
    protected View.OnClickListener clickListener;
    boolean viewsFound;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void findViews(View itemView) {
    }

    public abstract void bind(T itemData, int position);

    public boolean isClickable() {
        return itemView.isClickable();
    }

    public void setClickable(boolean clickable) {
        itemView.setClickable(clickable);
    }
}

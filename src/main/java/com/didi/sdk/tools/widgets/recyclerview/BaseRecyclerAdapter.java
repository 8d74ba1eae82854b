/*
 * The widgets kit's list adapter: holds the items, makes each holder find its views once, binds it,
 * and hands the item click listener to every holder.
 */
package com.didi.sdk.tools.widgets.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public void setData(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!holder.viewsFound) {
            holder.findViews(holder.itemView);
            holder.viewsFound = true;
        }
        holder.clickListener = itemClickListener;
        holder.bind(items.get(position), position);
    }
}

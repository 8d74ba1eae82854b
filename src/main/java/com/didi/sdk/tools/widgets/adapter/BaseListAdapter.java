/*
 * Base adapter that keeps a replaceable list and draws each row through an ItemHolder supplied by
 * the subclass. setData swaps the list and asks the list view to redraw. getView builds a holder
 * only when no recycled view is offered; otherwise it reuses the holder stored in that view's tag,
 * then binds the row's item.
 */
package com.didi.sdk.tools.widgets.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简易 BaseAdapter
 */
public abstract class BaseListAdapter<Data> extends BaseAdapter {

    protected List<Data> items;

    public void setData(List<Data> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getItem for a position
        // before setData supplies items.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder<Data> itemHolder;
        if (convertView == null) {
            itemHolder = createViewHolder(position, parent);
        } else {
            itemHolder = (ItemHolder<Data>) convertView.getTag();
        }
        Data item = (Data) getItem(position);
        itemHolder.bind(item);
        // Storing the holder in the row view's tag is what lets a later getView call recover it
        // from a recycled convertView.
        itemHolder.itemView.setTag(itemHolder);
        return itemHolder.itemView;
    }

    /**
     * 得到一个 ItemHolder
     */
    public abstract ItemHolder<Data> createViewHolder(int position, ViewGroup parent);
}

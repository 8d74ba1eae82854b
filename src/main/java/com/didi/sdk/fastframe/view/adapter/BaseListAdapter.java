/*
 * Base adapter for a list view whose rows may use different layouts. Each item names its layout,
 * and buildViewTypes numbers the distinct layout ids so the list view recycles rows only among
 * rows of the same type. getView fetches or inflates a ViewHolder for the item's layout, keeps it
 * as the current holder and then calls the subclass's convert, which reaches child views through
 * getViewById. setItems replaces the list, renumbers the layouts and asks the list view to
 * refresh.
 */
package com.didi.sdk.fastframe.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * BaseListAdapter which support multi-layout ListView.
 */
public abstract class BaseListAdapter<T extends LayoutItem> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    /**
     * Maps each layout id to its view type number, from 0 up to the number of distinct layouts
     * minus one.
     */
    protected SparseArray<Integer> viewTypes = new SparseArray<>();
    private ViewHolder currentHolder;
    // The type count last reported, which a list view reads only when the adapter is set.
    private int reportedTypeCount;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.items = list;

        buildViewTypes(items);
    }

    public void setItems(List<T> list) {
        this.items = list;
        viewTypes.clear();
        buildViewTypes(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItemAt(position);
        // The holder must be set before convert runs, because getViewById in the subclass reads
        // it.
        currentHolder = ViewHolder.get(context, convertView, parent, item.getLayoutId());
        convert(getItemAt(position), position);
        return currentHolder.getRootView();
    }

    public abstract void convert(T item, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // An empty map, from a null or empty list, still reports one type.
        reportedTypeCount = Math.max(viewTypes.size(), 1);
        return reportedTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item, or a layout whose type is past the count the list view read (setItems
        // brought in more layouts), maps to -1, which the list view treats as an unrecycled type.
        return (getItemAt(position) == null
                || viewTypes.get(getItemAt(position).getLayoutId()) >= reportedTypeCount) ? -1
                : viewTypes.get(getItemAt(position).getLayoutId());
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    protected View getViewById(int id) {
        return currentHolder == null ? null : currentHolder.getView(id);
    }

    private void buildViewTypes(List<T> list) {
        if (list == null) {
            return;
        }
        Set<Integer> layoutIdSet = new HashSet<>();
        for (T t : list) {
            layoutIdSet.add(t.getLayoutId());
        }
        // Numbers follow the set's iteration order, so which layout gets which number is not
        // fixed; three distinct layouts get 0, 1 and 2 in some order.
        int type = 0;
        for (Integer layoutId : layoutIdSet) {
            viewTypes.put(layoutId, type);
            type++;
        }
    }
}

/*
 * Inflates a row layout once and caches its child views by id, so a recycled row can be rebound
 * without repeated lookups. The holder is stored as the root view's tag, which is how get finds it
 * again when the list view hands back a convert view.
 */
package com.didi.sdk.fastframe.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class ViewHolder {

    private SparseArray<View> views;
    private View convertView;
    private int layoutId;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        views = new SparseArray<View>();
        this.layoutId = layoutId;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        ViewHolder holder;
        // A recycled view built for another layout (setItems may give a type number to another
        // layout) is not reused; a new one is inflated.
        if (convertView == null || ((ViewHolder) convertView.getTag()).layoutId != layoutId) {
            holder = new ViewHolder(context, parent, layoutId);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return holder;
    }

    View getView(int viewId) {
        // The first request for an id searches the view tree; later requests come from the cache.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    View getRootView() {
        return convertView;
    }
}

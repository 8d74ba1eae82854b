/*
 * Supplies the rows of a list shown when there is no data, backed by a list of EmptyViewItem
 * entries held by reference. Each item's emptyViewType picks the layout in getView: type 1 a start
 * layout, type 3 an address row filled from an RpcPoiBaseInfo, and any other value a tip layout.
 * getItemViewType reports the same type so that recycled views come back with a matching layout. A
 * ViewHolder stored as the view tag carries the two text fields that only type 3 rows use.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.address.R;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;

/**
 * 空数据提示列表
 */
public class EmptyViewAdapter extends BaseAdapter {

    /**
     * Caches the title and content TextViews of a type 3 row; for other types both fields stay
     * null because their layouts are never searched.
     */
    private class ViewHolder {
        public TextView title = null;
        public TextView content = null;
    }

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * getCount or getView.
     */
    private ArrayList<EmptyViewItem> items = null;

    public EmptyViewAdapter(ArrayList<EmptyViewItem> items) {
        this.items = items;
    }


    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        EmptyViewItem item = getEmptyViewItem(position);
        // A null item reports type 2 instead of being dereferenced.
        return item == null ? 2 : item.emptyViewType;
    }


    @Override
    public int getCount() {
        return CollectionUtil.size(items);
    }

    @Override
    public Object getItem(int position) {
        return getEmptyViewItem(position);
    }

    public EmptyViewItem getEmptyViewItem(int positon) {
        // Returns null when CollectionUtil reports the list empty; otherwise the position goes
        // straight to ArrayList.get, which throws for an out-of-range index.
        return !CollectionUtil.isEmpty(items) ? items.get(positon) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        EmptyViewItem item = getEmptyViewItem(position);
        // With no item there is nothing to bind, so the incoming recycled view, which may be null,
        // is handed back unchanged.
        if(item == null){
            return convertView;
        }

        ViewHolder holder = null;
        // A fresh view is inflated for the item's own type; a recycled one is expected to match
        // because recycling is keyed on the same emptyViewType.
        if (convertView == null) {
            holder = new ViewHolder();
            if (item.emptyViewType == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.poi_one_address_empty_view_item_start, parent, false);
            } else if (item.emptyViewType == 3) {
                convertView = LayoutInflater.from(context).inflate(R.layout.poi_one_address_empty_view_item, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.text_title);
                holder.content = (TextView) convertView.findViewById(R.id.text_content);

            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.poi_one_address_empty_view_item_tip, parent, false);
            }
            // The holder is tagged for every type, even where its fields stay null, so the recycle
            // branch finds a ViewHolder tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if(item.emptyViewType == 3){
            // Only type 3 rows bind data: the item's address is cast to RpcPoiBaseInfo, with
            // displayname as the title and address as the content.
            RpcPoiBaseInfo baseInfo = (RpcPoiBaseInfo) item.address;
            if(baseInfo != null){
                holder.title.setText(baseInfo.displayname);
                holder.content.setText(baseInfo.address);
            } else {
                // Null text is set explicitly so that a recycled type 3 row does not keep the
                // previous row's strings.
                holder.title.setText(null);
                holder.content.setText(null);
            }
        }


        return convertView;

    }

}

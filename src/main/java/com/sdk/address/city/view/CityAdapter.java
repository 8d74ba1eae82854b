/*
 * Supplies city names to a list or grid view. setCities swaps the list and notifies observers, and
 * getCount and getItem read that list. getView inflates one hot-city cell per row and reuses
 * recycled views through a ViewHolder kept in each view's tag.
 */
package com.sdk.address.city.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.city.RpcCity;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<RpcCity> cities;

    public CityAdapter(Context context) {
        this.context = context;
    }

    public void setCities(List<RpcCity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view never asks getView for a row before setCities
        // has supplied a list.
        return cities == null ? 0 : cities.size();
    }

    public RpcCity getCity(int index) {
        return cities == null ? null : cities.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookup run only for new views; a recycled view already
        // carries the holder stored in its tag here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .cp_item_hot_city_gridview, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).name);
        return convertView;
    }

    public static class ViewHolder {
        TextView nameView;
    }
}

/*
 * The address kit's fast-frame list adapter: it keeps
 * the rows' data and the query they highlight, inflates a row from the subclass's layout and hands
 * each row to bindItem, whose findView looks up the row's views.
 */
package com.sdk.address.fastframe;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> dataList;
    protected String highlightChar;
    protected final boolean needHighlight;
    protected int highlightColor = Color.parseColor("#FC9153");
    private View currentRow;

    public BaseListAdapter(Context context, List<T> list, String highlightChar, boolean needHighlight) {
        this.context = context;
        this.dataList = list;
        this.highlightChar = highlightChar;
        this.needHighlight = needHighlight;
    }

    /** The layout of one row. */
    protected abstract int getItemLayoutId();

    public abstract void bindItem(T data, int position, String highlightChar);

    public void updateData(List<T> list, String highlightChar) {
        this.dataList = list;
        this.highlightChar = highlightChar;
        notifyDataSetChanged();
    }

    /** A view of the row being bound. */
    protected View findView(int id) {
        return currentRow.findViewById(id);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList == null || position < 0 || position >= dataList.size() ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentRow = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        bindItem(getItem(position), position, highlightChar);
        return currentRow;
    }
}

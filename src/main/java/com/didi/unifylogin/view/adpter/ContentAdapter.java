package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.didi.unifylogin.base.net.pojo.entity.PromptContent;

import java.util.List;

/** The lines of a step's explanation, one row each: its tag over its message. */
public class ContentAdapter extends ArrayAdapter<PromptContent> {

    public ContentAdapter(Context context, List<PromptContent> contents) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, contents);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        PromptContent content = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(content.getTag());
        ((TextView) row.findViewById(android.R.id.text2)).setText(content.getMsg());
        return row;
    }
}

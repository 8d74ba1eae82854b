package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** The lines of a prompt page's description, one row each. */
public class DescAdapter extends ArrayAdapter<String> {

    public DescAdapter(Context context, List<String> descList) {
        super(context, android.R.layout.simple_list_item_1,
                descList == null ? new ArrayList<String>() : descList);
    }
}

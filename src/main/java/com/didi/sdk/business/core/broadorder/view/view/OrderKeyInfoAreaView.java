package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The key facts of an order card (distance, time and the like), one line each. */
public class OrderKeyInfoAreaView extends LinearLayout {

    public OrderKeyInfoAreaView(Context context) {
        this(context, null);
    }

    public OrderKeyInfoAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderKeyInfoAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Shows the lines in place of the ones before; none hides the view. */
    public void bindKeyInfo(List<String> keyInfo) {
        removeAllViews();
        if (keyInfo == null || keyInfo.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (String line : keyInfo) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            TextView view = new TextView(getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setText(line);
            addView(view);
        }
    }
}

package com.sdk.address.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.util.AddressUtils;

import java.util.List;

/** The transit lines stopping at a place in a row, each name in a grey outlined box. */
public class TransitLinearLayout extends LinearLayout {

    public TransitLinearLayout(Context context) {
        this(context, null);
    }

    public TransitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void clear() {
        removeAllViews();
    }

    public void setTransits(List<String> transits) {
        clear();
        if (transits == null) {
            return;
        }
        for (String line : transits) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            TextView view = new TextView(getContext());
            view.setText(line);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            view.setTextColor(Color.GRAY);
            int padding = AddressUtils.dp2px(getContext(), 3);
            view.setPadding(padding, 0, padding, 0);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(AddressUtils.dp2px(getContext(), 2));
            background.setStroke(1, Color.LTGRAY);
            view.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = AddressUtils.dp2px(getContext(), 4);
            addView(view, params);
        }
    }
}

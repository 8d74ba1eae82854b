package com.sdk.address.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.List;

/** The transit lines stopping at a place in a row, each name in a grey outlined box. */
public class TransitLinearLayout extends TagLinearLayout {

    public TransitLinearLayout(Context context) {
        this(context, null);
    }

    public TransitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
            GradientDrawable background = new GradientDrawable();
            background.setStroke(1, Color.LTGRAY);
            addLabel(line, Color.GRAY, background);
        }
    }
}

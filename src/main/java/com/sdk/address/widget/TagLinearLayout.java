package com.sdk.address.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.safety.onesdk.effects.ColorUtils;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.model.RpcPoiBaseInfoTag;

import java.util.List;

/** A place's tags in a row: each its name in its own text and background colours, with its border. */
public class TagLinearLayout extends LinearLayout {

    public TagLinearLayout(Context context) {
        this(context, null);
    }

    public TagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void clear() {
        removeAllViews();
    }

    public void setTags(List<RpcPoiBaseInfoTag> tags) {
        clear();
        if (tags == null) {
            return;
        }
        for (RpcPoiBaseInfoTag tag : tags) {
            if (tag == null || TextUtils.isEmpty(tag.name)) {
                continue;
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(ColorUtils.parseColor(tag.backgroundColor, Color.TRANSPARENT));
            if (tag.borderWidth > 0) {
                background.setStroke(AddressUtils.dp2px(getContext(), tag.borderWidth), ColorUtils.parseColor(tag.borderColor, Color.GRAY));
            }
            addLabel(tag.name, ColorUtils.parseColor(tag.contentColor, Color.GRAY), background);
        }
    }

    /** One small label in the row: 10sp text on the given rounded background, 4dp apart. */
    protected void addLabel(String text, int textColor, GradientDrawable background) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setTextColor(textColor);
        int padding = AddressUtils.dp2px(getContext(), 3);
        view.setPadding(padding, 0, padding, 0);
        background.setCornerRadius(AddressUtils.dp2px(getContext(), 2));
        view.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = AddressUtils.dp2px(getContext(), 4);
        addView(view, params);
    }
}

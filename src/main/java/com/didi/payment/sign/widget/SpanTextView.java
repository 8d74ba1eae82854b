package com.didi.payment.sign.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.didi.payment.sign.R;
import com.didi.sdk.tools.utils.HighLightTextHelper;

/** A text whose parts in braces show in the sign pages' highlight colour. */
public class SpanTextView extends AppCompatTextView {
    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanColorText(String text) {
        if (text == null) {
            setText("");
            return;
        }
        int color = getResources().getColor(R.color.wallet_purple_hight_light_color);
        setText(HighLightTextHelper.buildHighLightText(text, String.valueOf(color), false));
    }
}

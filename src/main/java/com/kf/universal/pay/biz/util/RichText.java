package com.kf.universal.pay.biz.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/** A pay view's text, its size scaled against the view's own (1.0 keeps it). */
public class RichText extends SpannableString {
    public RichText(CharSequence source) {
        super(source == null ? "" : source);
    }

    public void setTextScale(float scale) {
        for (RelativeSizeSpan span : getSpans(0, length(), RelativeSizeSpan.class)) {
            removeSpan(span);
        }
        setSpan(new RelativeSizeSpan(scale), 0, length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}

package com.didi.sdk.tools.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Styles a range [startIndex, endIndex) of a SpannableString in place and returns it. A range
 * outside the text leaves the text as it is.
 */
public final class SymbolSpanHelper {

    private SymbolSpanHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The text itself where the range lies within it, else null. */
    public static SpannableString applyRange(SpannableString span, int startIndex, int endIndex) {
        return inRange(span, startIndex, endIndex) ? span : null;
    }

    public static SpannableString setBold(SpannableString span, int startIndex, int endIndex) {
        return set(span, startIndex, endIndex, new StyleSpan(Typeface.BOLD));
    }

    public static SpannableString setColor(SpannableString span, int startIndex, int endIndex, int color) {
        return set(span, startIndex, endIndex, new ForegroundColorSpan(color));
    }

    public static SpannableString setFontSize(SpannableString span, int startIndex, int endIndex, int size, boolean isDp) {
        return set(span, startIndex, endIndex, new AbsoluteSizeSpan(size, isDp));
    }

    public static SpannableString setFontSizePx(SpannableString span, int startIndex, int endIndex, float sizeInPx) {
        return set(span, startIndex, endIndex, new AbsoluteSizeSpan(Math.round(sizeInPx)));
    }

    public static SpannableString setScale(SpannableString span, int startIndex, int endIndex, float scale) {
        return set(span, startIndex, endIndex, new RelativeSizeSpan(scale));
    }

    private static boolean inRange(SpannableString span, int startIndex, int endIndex) {
        return span != null && startIndex >= 0 && startIndex < endIndex && endIndex <= span.length();
    }

    private static SpannableString set(SpannableString span, int startIndex, int endIndex, Object what) {
        if (inRange(span, startIndex, endIndex)) {
            span.setSpan(what, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}

package com.peltelin.driver.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

/**
 * String checks and display text. Server texts mark their emphasised parts with braces:
 * "late {3} min" shows "late 3 min".
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean equals(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static boolean isEqual(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static String getString(Context context, int resId, Object... args) {
        return args == null || args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    /** The text without its brace marks; null gives "". */
    public static String filterText(String text) {
        return text == null ? "" : text.replace("{", "").replace("}", "");
    }

    /** The text without its brace marks, trimmed when asked. */
    public static String toDisplayText(String text, boolean trim) {
        String plain = filterText(text);
        return trim ? plain.trim() : plain;
    }

    /** The marked parts in bold when highlight is on; the marks are dropped either way. */
    public static CharSequence formatLateText(String text, boolean highlight) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text == null) {
            return out;
        }
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf('{', index);
            int close = open < 0 ? -1 : text.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                out.append(text.substring(index).replace("{", "").replace("}", ""));
                break;
            }
            out.append(text, index, open);
            int start = out.length();
            out.append(text, open + 1, close);
            if (highlight) {
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = close + 1;
        }
        return out;
    }
}

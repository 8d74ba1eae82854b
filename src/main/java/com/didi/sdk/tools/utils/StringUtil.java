package com.didi.sdk.tools.utils;

import android.text.TextUtils;

/**
 * String checks and highlighting; the marked parts of a text stand in braces (see StringUtils).
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String formatHtml(String text, String color) {
        return StringUtils.highlightHtml(text, color);
    }

    public static CharSequence highlight(String text, String color) {
        return StringUtils.highlight(text, color);
    }

    public static CharSequence formatHighlight(String text, String color) {
        return StringUtils.highlight(text, color);
    }

    public static CharSequence formatHighlightTitle(String text, String color) {
        return StringUtils.highlight(text, color);
    }
}

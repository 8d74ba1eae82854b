package com.didi.sdk.tools.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * String checks and highlighting. Texts from the server mark the parts to highlight with braces:
 * "pay {12.5} now" shows "pay 12.5 now" with "12.5" styled. Colours are ints or "#RRGGBB" strings;
 * a colour string that does not parse leaves the text uncoloured.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Empty, or only blanks. */
    public static boolean isEmptyText(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean equals(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static boolean isEqual(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static CharSequence highlight(String text, int color) {
        return styleMarked(text, new Object[]{new ForegroundColorSpan(color)});
    }

    public static CharSequence highlight(String text, String color) {
        return styleMarked(text, colorSpans(color));
    }

    public static CharSequence highlightText(String text, String color) {
        return highlight(text, color);
    }

    /** The marked parts in the colour, at sizeDp and bold when asked. */
    public static CharSequence highlightText(String text, int sizeDp, int color, boolean bold) {
        return styleMarked(text, sizedSpans(sizeDp, color, bold));
    }

    public static CharSequence buildStyledText(String text, int sizeDp, int color, boolean bold) {
        return highlightText(text, sizeDp, color, bold);
    }

    public static CharSequence buildPriceText(String text, int sizeDp, int color, boolean bold) {
        return highlightText(text, sizeDp, color, bold);
    }

    public static CharSequence getSpannableText(String text, int sizeDp, int color, boolean bold) {
        return highlightText(text, sizeDp, color, bold);
    }

    public static CharSequence format(String text, String color) {
        return highlight(text, color);
    }

    /** The text with its trailing unit drawn at unitScale of the text size. */
    public static CharSequence formatWithUnit(String text, String unit, float unitScale) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (!isEmpty(unit) && span.toString().endsWith(unit)) {
            span.setSpan(new RelativeSizeSpan(unitScale), span.length() - unit.length(), span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Each occurrence of target in the text, coloured and scaled. */
    public static CharSequence getHighlightText(String text, String target, int color, float scale) {
        return styleTarget(text, target, color, scale);
    }

    public static Spannable highlightSpan(String text, String target, int color) {
        return styleTarget(text, target, color, 1f);
    }

    public static Spannable highlightSpannable(String text, String target, int color) {
        return styleTarget(text, target, color, 1f);
    }

    /** The marked parts wrapped in font tags of the colour, for Html.fromHtml; null for null. */
    public static String highlightHtml(String text, String color) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("\\{([^{}]*)\\}", "<font color=\"" + color + "\">$1</font>");
    }

    public static String toColoredHtml(String text, String color) {
        return highlightHtml(text, color);
    }

    private static Object[] colorSpans(String color) {
        try {
            return new Object[]{new ForegroundColorSpan(Color.parseColor(color))};
        } catch (RuntimeException e) {
            return new Object[0];
        }
    }

    private static Object[] sizedSpans(int sizeDp, int color, boolean bold) {
        return bold
                ? new Object[]{new ForegroundColorSpan(color), new AbsoluteSizeSpan(sizeDp, true), new StyleSpan(Typeface.BOLD)}
                : new Object[]{new ForegroundColorSpan(color), new AbsoluteSizeSpan(sizeDp, true)};
    }

    /** Drops the braces and puts a copy of each span on every part they enclosed. */
    static CharSequence styleMarked(String text, Object[] spans) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text == null) {
            return out;
        }
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf('{', index);
            int close = open < 0 ? -1 : text.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                out.append(text, index, text.length());
                break;
            }
            out.append(text, index, open);
            int start = out.length();
            out.append(text, open + 1, close);
            for (Object span : spans) {
                out.setSpan(copy(span), start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = close + 1;
        }
        return out;
    }

    private static Object copy(Object span) {
        if (span instanceof ForegroundColorSpan) {
            return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        }
        if (span instanceof AbsoluteSizeSpan) {
            AbsoluteSizeSpan size = (AbsoluteSizeSpan) span;
            return new AbsoluteSizeSpan(size.getSize(), size.getDip());
        }
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        }
        return span;
    }

    private static Spannable styleTarget(String text, String target, int color, float scale) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (isEmpty(target)) {
            return span;
        }
        String plain = span.toString();
        for (int at = plain.indexOf(target); at >= 0; at = plain.indexOf(target, at + target.length())) {
            span.setSpan(new ForegroundColorSpan(color), at, at + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (scale != 1f) {
                span.setSpan(new RelativeSizeSpan(scale), at, at + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}

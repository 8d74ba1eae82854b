/*
 * Turns marked-up strings into styled text. Most methods find each {…} group, strip its two braces
 * and style the inner text with spans. strikethrough does the same for […] groups, and
 * highlightWithNumber styles numbers without removing anything. Matches go onto a stack first and
 * are then popped, so groups are edited from the end of the text backwards and deleting characters
 * never moves the indices stored for earlier groups. Methods with optional attributes skip each
 * one on its unset value (color 0, size not above 0, typeface null, bold false), and every method
 * except highlightWithNumber returns an empty string for null or empty input.
 */
package com.kf.universal.pay.onecar.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.kf.universal.pay.onecar.view.onecar.NumberSpan;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtil {

    /**
     * Half-open match bounds as Matcher reports them: start is the index of the opening mark and
     * end is one past the closing mark.
     */
    static class Range {
        public final int start;
        public final int end;
        
        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
    
    /**
     * A group runs from a '{' to the first '}' after it, so a '{' inside the group stays part of
     * the styled text, and "{}" becomes an empty group.
     */
    private final static String regularExpression = "\\{[^}]*\\}";
    /**
     * Matches a '[' up to a later ']' with no '}' between them; strikethrough removes both
     * brackets.
     */
    private final static String strikeExpression = "\\[[^}]*\\]";
    
    public static CharSequence highLight(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }
        
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The same fixed color is used for every group; the other overloads take the color as an
        // argument.
        String color = "#FE01A2";
        int _color = Color.parseColor(color);
        while (stack.size() > 0) {
            Range r = stack.pop();
            // For "ab{12}c" the match is start 2, end 6. Deleting index 2 gives "ab12}c", which
            // moves the closing brace to end-2 = 4, where it is deleted. That leaves "ab12c" with
            // the span over 2..4, which is "12".
            builder.delete(r.start, (r.start+1));
            builder.delete(r.end-2, (r.end-1));
            builder.setSpan(new ForegroundColorSpan(_color), r.start, r.end-2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }
    
    public static CharSequence strikethrough(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        Pattern pattern = Pattern.compile(strikeExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }
        
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        while (stack.size() > 0) {
            Range r = stack.pop();
            // Same index arithmetic as highLight: once the opening bracket is removed, the closing
            // one sits at end-2.
            builder.delete(r.start, (r.start+1));
            builder.delete(r.end-2, (r.end-1));
            builder.setSpan(new StrikethroughSpan(), r.start, r.end-2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * 只处理最后一处花括号
     *
     * @param outColor 外层字体颜色
     * @param innerColor 内层字体颜色
     */
    public static CharSequence highlight(String text, int outColor, int innerColor) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the top of the stack is converted, which is the last group in the text; earlier {…}
        // groups keep their braces and fall inside the outer-colored prefix.
        if (stack.size() > 0) {
            Range r = stack.pop();
            builder.delete(r.start, (r.start + 1));
            builder.delete(r.end - 2, (r.end - 1));
            builder.setSpan(new ForegroundColorSpan(innerColor), r.start, r.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The outer color covers the text before and after the group, whose end is now end-2
            // because two characters were removed; for "a{b}c" that gives 0..1 and 2..3 around "b"
            // at 1..2.
            builder.setSpan(new ForegroundColorSpan(outColor), 0, r.start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(outColor), r.end-2, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * 高亮商品名和数量 同种样式不区分顺序
     * @param singleColor 内容只有一项时文字颜色
     * @param color 内容有多项时文字颜色
     * @param textSize textSize不大于0表示文字大小和商品名大小一致
     */
    public static CharSequence setGoodsTitleHighlight(String text, int singleColor, int color, int textSize, boolean textBold) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Counts down as matches are handled. singleGroup keeps the initial count, so singleColor
        // applies only when the text has exactly one brace group.
        int differentSize = stack.size();
        final boolean singleGroup = differentSize == 1;
        while (stack.size() > 0) {
            Range r = stack.pop();
            builder.delete(r.start, (r.start + 1));
            builder.delete(r.end - 2, (r.end - 1));
            // AbsoluteSizeSpan with dip set to true reads textSize as density-independent pixels;
            // when textSize is 0 or less, the group keeps the surrounding size.
            if (textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(textSize, true), r.start, r.end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (textBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), r.start, r.end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Color 0 means unset. With exactly one group and a nonzero singleColor, singleColor
            // is used; otherwise color is used, and if that is also 0 the group gets no color
            // span. For "{apple} x{2}" both groups get color, because there are two groups.
            int target = 0;
            if (singleColor != 0 && singleGroup) {
                target = singleColor;
            } else if (color != 0) {
                target = color;
            }

            if (target != 0) {
                builder.setSpan(new ForegroundColorSpan(target), r.start, r.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            differentSize--;
        }
        return builder;
    }

    /**
     * @param priceBold  是否加粗
     */
    public static CharSequence highlight(String text, int titleColor, int priceColor, int priceSize,
                                         boolean priceBold) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // True only on the first pop, which is the group nearest the end of the text.
        boolean lastGroup = true;

        // For "A{1}B{2}C" the {2} pass gives "A{1}B2C", with price on "2", title on 0..5 and the
        // tail "C" in title color. The {1} pass then gives "A1B2C", with price on "1" and title on
        // "A". Spans set earlier shift with each deletion, so they keep covering the same
        // characters.
        while (stack.size() > 0) {
            Range r = stack.pop();
            builder.delete(r.start, (r.start + 1));
            builder.delete(r.end - 2, (r.end - 1));
            builder.setSpan(new ForegroundColorSpan(priceColor), r.start, r.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (priceSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(priceSize, true), r.start, r.end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (priceBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), r.start, r.end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // With several groups, each pass adds a title-colored span over the text before that
            // group, which also covers earlier groups. The price color still shows there because
            // those groups get their price span later, and a span added later takes precedence.
            // Only the last group colors the tail, so no title span covers a group already done.
            builder.setSpan(new ForegroundColorSpan(titleColor), 0, r.start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (lastGroup) {
                builder.setSpan(new ForegroundColorSpan(titleColor), r.end - 2, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            lastGroup = false;
        }
        return builder;
    }

    public static CharSequence highlightWithTextSize(String text, int size, int color) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Color and size are each optional here; both spans are inclusive at their edges, so text
        // inserted later right at a group boundary takes the style too.
        while (stack.size() > 0) {
            Range r = stack.pop();
            builder.delete(r.start, (r.start + 1));
            builder.delete(r.end - 2, (r.end - 1));
            if (color != 0) {
                builder.setSpan(new ForegroundColorSpan(color), r.start, r.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (size > 0) {
                builder.setSpan(new AbsoluteSizeSpan(size, true), r.start, r.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

        }
        return builder;
    }

    /**
     * 高亮花括号内的文字，并可按 spanStyle 为指定区间额外设置样式
     */
    public static CharSequence highlightWithTextSize(String text, int size, int color, Typeface typeface, boolean isBold, SpanStyle spanStyle) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        while (stack.size() > 0) {
            Range r = stack.pop();
            builder.delete(r.start, (r.start + 1));
            builder.delete(r.end - 2, (r.end - 1));
            setSpans(builder, color, size, isBold, typeface, r.start, r.end - 2);
        }
        // spanStyle start and end index the text after every brace has been removed, and its spans
        // are added after the group spans.
        if (spanStyle != null) {
            setSpans(builder, spanStyle.color, spanStyle.size, spanStyle.bold, spanStyle.typeface, spanStyle.start, spanStyle.end);
        }
        return builder;
    }

    /**
     * Extra styling for one explicit range of the final text. The three-argument constructor sets
     * only the size, with no bold, no typeface and color 0. With it, setSpans adds only an
     * AbsoluteSizeSpan, and nothing at all if the size is 0 or less.
     */
    public static class SpanStyle {
        final public int start, end, size, color;
        final public boolean bold;
        final public Typeface typeface;

        public SpanStyle(int start, int end, int size) {
            this(start, end, size, false, null, 0);
        }

        public SpanStyle(int start, int end, int size, boolean bold, Typeface typeface, int color) {
            this.start = start;
            this.end = end;
            this.size = size;
            this.bold = bold;
            this.typeface = typeface;
            this.color = color;
        }

    }


    /**
     * 初始化span
     */
    private static void setSpans(SpannableStringBuilder builder, int color, int size, boolean isBold, Typeface typeface, int start, int end) {
        // Each attribute gets its own span and is skipped on its unset value, so a caller can pass
        // 0, null or false to leave that aspect unchanged; every span here is inclusive at both
        // edges.
        if (color != 0) {
            setForegroundColorSpan(color, builder, start, end);
        }
        if (typeface != null) {
            setTypefaceSpan(typeface, builder, start, end);
        }
        if (size > 0) {
            setSizeSpan(builder, size, start, end);
        }
        if (isBold) {
            setBoldSpan(builder, start, end);
        }
    }

    private static void setForegroundColorSpan(int color, SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private static void setTypefaceSpan(Typeface typeface, SpannableStringBuilder builder, int start, int end) {
        // The family argument is an empty string; the Typeface object is what this method
        // supplies.
        builder.setSpan(new CustomTypefaceSpan("", typeface), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private static void setBoldSpan(SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private static void setSizeSpan(SpannableStringBuilder builder, int size, int start, int end) {
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Takes a CharSequence, so a Spanned input keeps its existing spans in the new builder; the
     * color is applied whatever its value, including 0.
     */
    public static CharSequence highlight(CharSequence text, int color) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<HighlightUtil.Range>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        while (stack.size() > 0) {
            Range r = stack.pop();
            builder.delete(r.start, (r.start + 1));
            builder.delete(r.end - 2, (r.end - 1));
            builder.setSpan(new ForegroundColorSpan(color), r.start, r.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * 按照指定的样式为指定的字符串中包含的数字设置SPAN
     */
    public static SpannableStringBuilder highlightWithNumber(String text, float frontSize, float backSize, int frontColor, int backColor, Typeface typeface) {
        // Alternatives are tried in order, so a number with a decimal point such as "12.5" or
        // "0.75" matches as a whole. Otherwise a run of digits such as "007" matches as an
        // integer. Nothing is deleted, so stack order does not affect the stored indices.
        String regularExpression = "([1-9]\\d*\\.\\d*|0\\.\\d*|[0-9]+)";
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<HighlightUtil.Range> ranges = new Stack<>();
        while (matcher.find()) {
            ranges.push(new HighlightUtil.Range(matcher.start(), matcher.end()));
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        while (ranges.size() > 0) {
            HighlightUtil.Range r = ranges.pop();
            builder.setSpan(new NumberSpan(frontSize, backSize, frontColor, backColor, typeface), r.start, r.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Bold is exclusive at both edges, so text inserted next to the number is not bolded,
            // while the NumberSpan is inclusive.
            builder.setSpan(new StyleSpan(Typeface.BOLD), r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


}

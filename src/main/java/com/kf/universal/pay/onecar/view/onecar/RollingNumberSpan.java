/*
 * Draws a number inside text as digit columns that roll downward like an odometer, from a start
 * value to the number in the spanned text, driven by a progress value from 0 to 1. On the first
 * measure or draw, the start value and the target text are split at the dot and aligned into
 * columns: integer parts are padded with spaces on the left and fraction parts on the right. Each
 * column holds the sequence of digits it passes through. getSize and draw both read progress: up
 * to 0.7 every column keeps its slot, between 0.7 and 0.8 the width and left edge ease toward the
 * final layout, and above 0.8 only columns that end on a real character count. Callers change
 * progress with setProgress and then have the host text re-measure and redraw; the columns and the
 * cached leading width are built only once per span.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

public class RollingNumberSpan extends ReplacementSpan {
    /**
     * At 0 each column shows its first value and at 1 only its final one; 0.7 and 0.8 are the
     * points where the width starts and finishes collapsing.
     */
    private float progress;
    private DigitColumn[] integerColumns;
    private DigitColumn[] fractionColumns;
    private static final String SPACE = " ";
    private static final int NO_WIDTH = 0;
    /**
     * Turned into text with Float.toString, so a whole start value such as 12f becomes "12.0" and
     * adds a fraction column starting at "0".
     */
    private float value;
    private float integerTextSize;
    private float fractionTextSize;
    private Typeface typeface;
    /**
     * These three are filled in only by computeWidth, which runs only when getSize sees progress
     * above 0.7; until then the getters return 0.
     */
    private float integerWidth;
    private float fractionWidth;
    private float dotWidth;
    /**
     * A value of -1 means not yet measured. Once set, the value is reused for the life of the
     * span.
     */
    private float cachedLeadingSpaceWidth = -1;

    public RollingNumberSpan(float startValue, float startProgress, float integerTextSize,
            float fractionTextSize, Typeface typeface) {
        progress = startProgress;
        this.value = startValue;
        this.integerTextSize = integerTextSize;
        this.fractionTextSize = fractionTextSize;
        this.typeface = typeface;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        ensureColumns(text, start, end);
        applyTypeface(paint);
        if (progress > 0.8f) {
            return computeWidth(paint);
        }
        // Between 0.7 and 0.8 the width shrinks gradually to the width without leading spaces
        if (progress > 0.7 && progress <= 0.8f) {
            int widthWithoutLeadingSpace = measureWidth(paint);
            int fixedWidth = computeWidth(paint);
            double fineWidth =
                    (progress - 0.7) / (0.8 - 0.7) * (fixedWidth - widthWithoutLeadingSpace)
                            + widthWithoutLeadingSpace;
            return (int) fineWidth;
        }
        return measureWidth(paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float left, int top,
            int y, int bottom, Paint paint) {
        ensureColumns(text, start, end);
        applyTypeface(paint);
        // Above 0.7 the drawing starts further left by the width of the integer columns that end
        // as spaces. That way the final digits stay inside the narrower width that getSize
        // reports.
        float currX = left + NO_WIDTH;
        // 计算偏移前导零宽度
        if (progress > 0.8f && progress < 1) {
            currX -= getLeadingSpaceWidth(paint);
        }
        // 到达过渡的时候进行偏移修正,逐渐增加偏移
        else if (progress > 0.7 && progress <= 0.8f) {
            currX = (float) (currX - getLeadingSpaceWidth(paint) * (progress - 0.7) / (0.8 - 0.7));
        }
        // These locals shadow the fields of the same name and hold widths for a single column, not
        // totals.
        int integerWidth = measureDigitWidth(paint, integerTextSize);
        int fractionWidth = measureDigitWidth(paint, fractionTextSize);
        float maxHeight = measureFontHeight(paint);
        for (DigitColumn column : integerColumns) {
            if (drawColumn(canvas, column, currX, y, maxHeight, paint)) {
                currX += integerWidth;
            }
        }
        if (fractionColumns.length > 0) {
            // The dot sits between the integer and fraction columns and uses the fraction text
            // size.
            if (drawColumn(canvas, createDotColumn(), currX, y, maxHeight, paint)) {
                currX += measureDotWidth(paint, fractionTextSize);
            }
            for (DigitColumn column : fractionColumns) {
                if (drawColumn(canvas, column, currX, y, maxHeight, paint)) {
                    currX += fractionWidth;
                }
            }
        }
    }

    /**
     * Returns true when the caller should move right by one column. This is false only for empty
     * columns, and at progress 1 also for columns whose final value is empty or a space.
     */
    private boolean drawColumn(Canvas canvas, DigitColumn column, float offsetX, int baseLine,
            float height, Paint paint) {
        // The cast assumes the layout passes a TextPaint; density turns the stored sizes into
        // pixels.
        paint.setTextSize(
                (column.isInteger() ? integerTextSize : fractionTextSize) * ((TextPaint) paint).density);
        if (progress == 1) {
            String lastValue = column.getLastValue();
            if (TextUtils.isEmpty(lastValue) || SPACE.equals(lastValue)) {
                return false;
            }
            canvas.drawText(lastValue, 0, 1, offsetX, baseLine, paint);
            return true;
        }
        String[] values = column.getValues();
        if (values == null || values.length == 0) {
            return false;
        }
        // The clip is saved and restored in finally so it cannot leak into the drawing of later
        // columns or other text.
        int saveCount = canvas.save();
        try {
            float ascentOffset = paint.getFontMetrics().ascent;
            // Clips to one digit cell, running from the ascent line to the baseline and one "8"
            // wide, so only the value that has rolled into place shows.
            canvas.clipRect(offsetX, baseLine + (int) ascentOffset, offsetX + (int) paint.measureText(
                    "8"),
                    baseLine);
            for (int index = 0; index < values.length; index++) {
                // Example with 3 values, height 40 and progress 0.5: index 0 is drawn 40 below the
                // baseline (clipped), index 1 at the baseline (visible) and index 2 40 above it
                // (clipped). As progress grows, the strip slides down.
                int offsetY =
                        (int) (height * (values.length - 1) * progress - index * height);
                canvas.drawText(values[index], 0, 1, offsetX, baseLine + offsetY, paint);
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }
        return true;
    }


    private String repeatSpaces(int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(RollingNumberSpan.SPACE);
        }
        return builder.toString();
    }

    private int measureWidth(Paint paint) {
        // Counts every column, including padded spaces; this is the width used up to progress 0.7.
        int integerFixedWidth = integerColumns.length * measureDigitWidth(paint, integerTextSize);
        int integerWidth = integerFixedWidth + NO_WIDTH;
        int fractionWidth = 0, dotWidth = 0;
        if (fractionColumns.length > 0) {
            fractionWidth = fractionColumns.length * measureDigitWidth(paint, fractionTextSize);
            dotWidth = measureDotWidth(paint, fractionTextSize);
        }
        return integerWidth + dotWidth + fractionWidth + NO_WIDTH;
    }

    private int computeWidth(Paint paint) {
        // Counts only columns whose final value is a real character. This gives the width of the
        // finished number.
        int integerNonSpaceCount = 0;
        for (DigitColumn column : integerColumns) {
            String lastValue = column.getLastValue();
            if (TextUtils.isEmpty(lastValue) || RollingNumberSpan.SPACE.equals(lastValue)) {
                continue;
            }
            integerNonSpaceCount++;
        }
        int fractionNonSpaceCount = 0;
        for (DigitColumn column : fractionColumns) {
            String lastValue = column.getLastValue();
            if (TextUtils.isEmpty(lastValue) || RollingNumberSpan.SPACE.equals(lastValue)) {
                continue;
            }
            fractionNonSpaceCount++;
        }
        int integerFixedWidth = integerNonSpaceCount * measureDigitWidth(paint, integerTextSize);
        int integerWidth = integerFixedWidth + NO_WIDTH;
        int fractionWidth = 0, fractionFixedWidth = 0, dotWidth = 0;
        // With no final fraction digits, the dot width is also zero, matching draw at progress 1,
        // where the dot column ends on a space or an empty value.
        if (fractionNonSpaceCount > 0) {
            fractionFixedWidth =
                    fractionNonSpaceCount * measureDigitWidth(paint, fractionTextSize);
            fractionWidth = fractionFixedWidth + NO_WIDTH;
            dotWidth = measureDotWidth(paint, fractionTextSize);
        }
        this.integerWidth = integerWidth;
        this.fractionWidth = fractionFixedWidth;
        this.dotWidth = dotWidth;
        return integerWidth + dotWidth + fractionWidth + NO_WIDTH;
    }

    private void ensureColumns(CharSequence text, int start, int end) {
        // Runs only once, so a later change to the span's text or to value does not rebuild the
        // columns.
        if (integerColumns != null && fractionColumns != null) {
            return;
        }
        String originIntegerPart, originFractionPart;
        String[] originSegments = Float.toString(value).split("\\.");
        originIntegerPart = originSegments[0];
        originFractionPart = originSegments.length >= 2 ? originSegments[1] : "";
        String textIntegerPart, textFractionPart;
        String[] textSegments = text.subSequence(start, end).toString().split("\\.");
        textIntegerPart = textSegments[0];
        textFractionPart = textSegments.length >= 2 ? textSegments[1] : "";
        // Example: value 12.5f and text "3.75". The integer parts "12" and "3" become "12" and "
        // 3", giving columns (1→space) and (2→3). The fraction parts "5" and "75" become "5 " and
        // "75", giving columns (5→7) and (space→5).
        int length = Math.max(originIntegerPart.length(), textIntegerPart.length());
        String originIntegerWithSpaces =
                repeatSpaces(length - originIntegerPart.length()) + originIntegerPart;
        String textIntegerWithSpaces =
                repeatSpaces(length - textIntegerPart.length()) + textIntegerPart;
        integerColumns = new DigitColumn[length];
        for (int index = 0; index < length; index++) {
            integerColumns[index] = new DigitColumn(
                    originIntegerWithSpaces.substring(index, index + 1),
                    textIntegerWithSpaces.substring(index, index + 1),
                    true);
        }
        int fractionLength = Math.max(originFractionPart.length(), textFractionPart.length());
        String originFractionWithSpaces =
                originFractionPart + repeatSpaces(fractionLength - originFractionPart.length());
        String textFractionWithSpaces =
                textFractionPart + repeatSpaces(fractionLength - textFractionPart.length());
        fractionColumns = new DigitColumn[fractionLength];
        for (int i = 0; i < fractionLength; i++) {
            fractionColumns[i] = new DigitColumn(
                    originFractionWithSpaces.substring(i, i + 1),
                    textFractionWithSpaces.substring(i, i + 1),
                    false);
        }
    }

    /**
     * One on-screen digit slot; values lists, top to bottom, the characters the slot rolls
     * through, ending on the target.
     */
    static class DigitColumn {
        private String[] values;
        private boolean integer;

        DigitColumn() {

        }

        DigitColumn(String from, String to, boolean integer) {
            this.integer = integer;
            // if one of them is a space.
            if (SPACE.equals(from) || SPACE.equals(to)) {
                values = new String[] { from, to };
                return;
            }
            try {
                int iFrom = Integer.parseInt(from);
                int iTo = Integer.parseInt(to);
                // downward, eg. 3 -> 1
                if (iFrom > iTo) {
                    // Example 3→1: size 3, values 3, 2, 1.
                    int size = iFrom - iTo + 1;
                    values = new String[size];
                    for (int i = 0; i < size; i++) {
                        values[i] = String.valueOf(iFrom - i);
                    }
                }
                // downward wrapping past 0, eg. 3 -> 8
                else if (iFrom < iTo) {
                    // Example 3→8: iFrom becomes 13, size 13 - 8 + 1 = 6, values 3, 2, 1, 0, 9, 8.
                    // Digits always roll downward, never up.
                    iFrom += 10;
                    int size = iFrom - iTo + 1;
                    values = new String[size];
                    for (int i = 0; i < size; i++) {
                        values[i] = String.valueOf((iFrom - i) % 10);
                    }
                }
                // same
                else {
                    values = new String[1];
                    values[0] = from;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                values = new String[] { from, to };
            }
        }

        boolean isInteger() {
            return integer;
        }

        public String[] getValues() {
            return values;
        }

        /**
         * Both accessors return "" for a missing or empty values array, which callers treat like a
         * space.
         */
        String getLastValue() {
            return values == null || values.length == 0 ? "" : values[values.length - 1];
        }

        String getFirstDigit() {
            return values == null || values.length == 0 ? "" : values[0];
        }
    }

    /**
     * Gives the row spacing between stacked values in a rolling column. The integer size is used
     * for all columns, and the paint is left at that size.
     */
    private float measureFontHeight(Paint paint) {
        paint.setTextSize(integerTextSize * ((TextPaint) paint).density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // pay attention to the sign
        return metrics.descent + Math.abs(metrics.ascent) + metrics.leading;
    }

    /**
     * The width of "8" serves as the fixed width of every digit slot, so numbers line up whatever
     * their digits are.
     */
    private int measureDigitWidth(Paint paint, float textSize) {
        paint.setTextSize(textSize * ((TextPaint) paint).density);
        return (int) paint.measureText("8");
    }

    private int measureDotWidth(Paint paint, float textSize) {
        paint.setTextSize(textSize * ((TextPaint) paint).density);
        return (int) paint.measureText(".");
    }

    /**
     * The dot rolls in or out according to whether the fraction digits exist at the start and at
     * the end.
     */
    private DigitColumn createDotColumn() {
        DigitColumn dotColumn = new DigitColumn();
        dotColumn.integer = false;
        // dot column is useless when the fraction part is empty and eventually closed
        boolean hasFrom = false, hasTo = false;
        for (DigitColumn column : fractionColumns) {
            String firstDigit = column.getFirstDigit();
            String lastValue = column.getLastValue();
            if (!TextUtils.isEmpty(firstDigit) && !SPACE.equals(firstDigit)) {
                hasFrom = true;
            }
            if (!TextUtils.isEmpty(lastValue) && !SPACE.equals(lastValue)) {
                hasTo = true;
            }
        }
        // Example: start 12.5 and target "3" give one fraction column (5→space). Only hasFrom is
        // true, so the dot rolls from "." to a space and then takes no width at progress 1.
        if (hasFrom & hasTo) {
            dotColumn.values = new String[] { "." };
        } else if (hasFrom) {
            dotColumn.values = new String[] { ".", SPACE };
        } else if (hasTo) {
            dotColumn.values = new String[] { SPACE, "." };
        } else {
            // When neither side has a fraction digit, the single empty entry draws nothing and
            // adds no width at progress 1.
            dotColumn.values = new String[] { "" };
        }
        return dotColumn;
    }

    private float getLeadingSpaceWidth(Paint paint) {
        if (cachedLeadingSpaceWidth >= 0) {
            return cachedLeadingSpaceWidth;
        }
        int leadingSpaceCount = 0;
        // Counts only the run of integer columns at the left that end on a space. These are the
        // padding columns that vanish from the final number.
        for (DigitColumn column : integerColumns) {
            if (SPACE.equals(column.getLastValue())) {
                leadingSpaceCount++;
            } else {
                break;
            }
        }
        if (leadingSpaceCount == 0) {
            cachedLeadingSpaceWidth = NO_WIDTH;
        } else {
            int colWidth = measureDigitWidth(paint, integerTextSize);
            // 不加一
            cachedLeadingSpaceWidth = colWidth * (leadingSpaceCount);
        }
        return cachedLeadingSpaceWidth;
    }

    /**
     * Example: the paint currently has a BOLD typeface and the target is NORMAL. Then need is
     * BOLD, so fake bold is switched on to keep the weight. With a null target the paint is left
     * as it is.
     */
    private void applyTypeface(Paint paint) {
        Typeface targetTypeface = typeface;
        if (targetTypeface == null) {
            return;
        }
        Typeface currentTypeface = paint.getTypeface();
        int oldStyle = 0;
        if (currentTypeface != null) {
            oldStyle = currentTypeface.getStyle();
        }
        // Fake bold and skew are applied only for styles present in the current typeface but
        // missing from the target typeface.
        int need = oldStyle & ~targetTypeface.getStyle();
        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((need & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(targetTypeface);
    }

    public float getIntegerWidth() {
        return integerWidth;
    }

    public float getFractionWidth() {
        return fractionWidth;
    }

    public float getDotWidth() {
        return dotWidth;
    }

    /**
     * Always zero; no trailing padding is added to any width.
     */
    public float getTrailingWidth() {
        return NO_WIDTH;
    }
}

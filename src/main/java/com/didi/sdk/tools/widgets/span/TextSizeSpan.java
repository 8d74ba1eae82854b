/*
 * Span that measures and draws its text at a fixed size and centers it vertically within the line.
 * Both getSize and draw copy the incoming paint and override only the size, so color and typeface
 * still follow the surrounding text.
 */
package com.didi.sdk.tools.widgets.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 以固定字号测量并绘制文字，并在行内垂直居中
 */
public class TextSizeSpan extends ReplacementSpan {

    private float textSize;

    public TextSizeSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence sequence = text.subSequence(start, end);
        Paint paint2 = createPaint(paint);
        // The fm argument is left untouched, so line height still comes from the surrounding text
        // while width uses the fixed size.
        return (int) paint2.measureText(sequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence sequence = text.subSequence(start, end);
        Paint paint2 = createPaint(paint);
        Paint.FontMetricsInt metricsInt = paint2.getFontMetricsInt();
        // Difference between the text's vertical center at baseline y and the line's center; with
        // top 0, bottom 40, y 30, ascent -20, descent 5 this is 45/2 = 22 minus 20 = 2, so the
        // baseline moves up to 28.
        int dy = (metricsInt.descent + y + y + metricsInt.ascent) / 2
                - (bottom + top) / 2;
        canvas.drawText(sequence.toString(), x, y - dy, paint2);
    }

    private TextPaint createPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

}

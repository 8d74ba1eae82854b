/*
 * Draws a run of text at a fixed text size while leaving the surrounding line's metrics alone.
 * getSize and draw each copy the incoming paint with the new size. That way width measurement and
 * drawing agree, and the caller's paint keeps its original size.
 */
package com.didi.sdk.tools.utils.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 更改文本大小的Span
 */
public class TextSizeSpan extends ReplacementSpan {

    private float textSize;

    public TextSizeSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so line height still comes from the original text size.
        CharSequence content = text.subSequence(start, end);
        Paint tempPaint = createTextPaint(paint);
        return (int) tempPaint.measureText(content.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence content = text.subSequence(start, end);
        Paint tempPaint = createTextPaint(paint);

        Paint.FontMetricsInt paintFmi = tempPaint.getFontMetricsInt();
        // 让缩放后的文本在行内垂直居中
        int yPosition = y - ((paintFmi.descent + y + y + paintFmi.ascent) / 2 - (bottom + top) / 2);
        canvas.drawText(content.toString(), x, yPosition, tempPaint);
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint tempPaint = new TextPaint(paint);
        tempPaint.setTextSize(textSize);
        return tempPaint;
    }
}

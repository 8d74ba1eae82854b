package com.kf.universal.pay.onecar.view.onecar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

/**
 * A number drawn in two parts: its integer part (before the point) at the front size and colour,
 * the point and decimals at the back size and colour, in the given typeface.
 */
public class NumberSpan extends ReplacementSpan {
    private final float mFrontSize;
    private final float mBackSize;
    private final int mFrontColor;
    private final int mBackColor;
    private final Typeface mTypeface;

    public NumberSpan(float frontSize, float backSize, int frontColor, int backColor, Typeface typeface) {
        mFrontSize = frontSize;
        mBackSize = backSize;
        mFrontColor = frontColor;
        mBackColor = backColor;
        mTypeface = typeface;
    }

    private static int pointAt(CharSequence text, int start, int end) {
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == '.') {
                return i;
            }
        }
        return end;
    }

    private float measure(Paint paint, CharSequence text, int start, int end, float size) {
        paint.setTextSize(size);
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = new Paint(paint);
        if (mTypeface != null) {
            p.setTypeface(mTypeface);
        }
        int point = pointAt(text, start, end);
        if (fm != null) {
            p.setTextSize(Math.max(mFrontSize, mBackSize));
            p.getFontMetricsInt(fm);
        }
        return Math.round(measure(p, text, start, point, mFrontSize) + measure(p, text, point, end, mBackSize));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        if (mTypeface != null) {
            p.setTypeface(mTypeface);
        }
        int point = pointAt(text, start, end);
        p.setTextSize(mFrontSize);
        p.setColor(mFrontColor);
        canvas.drawText(text, start, point, x, y, p);
        float front = p.measureText(text, start, point);
        p.setTextSize(mBackSize);
        p.setColor(mBackColor);
        canvas.drawText(text, point, end, x + front, y, p);
    }
}

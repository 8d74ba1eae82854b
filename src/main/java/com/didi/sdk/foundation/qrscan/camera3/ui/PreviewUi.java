package com.didi.sdk.foundation.qrscan.camera3.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

/**
 * The scanner's overlay over the camera preview: the viewfinder, a square in the middle with the
 * rest dimmed. It is hidden while a capture runs and once closed, until reset.
 */
public class PreviewUi {
    private static final float FRAME_RATIO = 0.6f;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean closed;
    private boolean capturing;

    public PreviewUi(CaptureExtendActivity activity) {
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * activity.getResources().getDisplayMetrics().density);
    }

    public void onDraw(Canvas canvas) {
        if (closed || capturing) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int side = (int) (Math.min(width, height) * FRAME_RATIO);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        canvas.drawRect(0, 0, width, top, dimPaint);
        canvas.drawRect(0, top + side, width, height, dimPaint);
        canvas.drawRect(0, top, left, top + side, dimPaint);
        canvas.drawRect(left + side, top, width, top + side, dimPaint);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }

    public void onCaptureStarted(boolean isVideo) {
        capturing = true;
    }

    public void onCaptureCompleted(boolean isVideo) {
        capturing = false;
    }

    public void reset() {
        closed = false;
        capturing = false;
    }

    public void close() {
        closed = true;
    }
}

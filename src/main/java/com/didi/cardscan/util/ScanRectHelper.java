/*
 * Computes a centered scan rectangle by scaling a 428x270 frame inside a 480x640 preview to any
 * width and height.
 */
package com.didi.cardscan.util;

import android.graphics.Rect;

public class ScanRectHelper {

    private static final int FRAME_WIDTH = 428;
    private static final int FRAME_HEIGHT = 270;
    private static final int PREVIEW_WIDTH = 480;
    private static final int PREVIEW_HEIGHT = 640;

    private static float verticalRatio = 0;
    private static float horizontalRatio = 0;

    public static Rect computeRect(int width, int height) {
        if (verticalRatio == 0 || horizontalRatio == 0) {
            // The ratios come to 185/640 vertically and 26/480 horizontally, so 1080x1920 gives
            // left 58, top 555, right 1022 and bottom 1365.
            verticalRatio = (PREVIEW_HEIGHT - FRAME_HEIGHT)/2.0f/PREVIEW_HEIGHT;
            horizontalRatio = (PREVIEW_WIDTH - FRAME_WIDTH)/2.0f/PREVIEW_WIDTH;
        }

        Rect rect = new Rect();
        int left = (int) (horizontalRatio * width);
        int top = (int) (verticalRatio * height);

        rect.left = left;
        rect.top = top;
        rect.right = width - left;
        rect.bottom = height - top;

        return rect;
    }
}

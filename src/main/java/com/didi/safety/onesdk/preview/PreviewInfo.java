package com.didi.safety.onesdk.preview;

/**
 * Where a detect page's camera preview sits, for the views placed by it: its top margin and its
 * vertical shift, in pixels.
 */
public class PreviewInfo {
    public float topMargin;
    public float translationY;
}

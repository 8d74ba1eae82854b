package com.didi.hawiinav.core.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A crossing enlargement picture the engine drew from two downloaded pictures, with their addresses. */
public class CrossingPicDrawable extends BitmapDrawable {
    private final String frontPicUrl;
    private final String backPicUrl;

    public CrossingPicDrawable(Resources resources, Bitmap bitmap, String frontPicUrl, String backPicUrl) {
        super(resources, bitmap);
        this.frontPicUrl = frontPicUrl;
        this.backPicUrl = backPicUrl;
    }

    public String getFrontPicUrl() {
        return frontPicUrl;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }
}

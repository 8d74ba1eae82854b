package com.didi.sdk.tools.utils.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * What DrawableHelper.createDrawable changes on a GradientDrawable: gradient colours, corner radius
 * and stroke width in dp, stroke colour and orientation. Zero (or null) leaves the resource's own.
 */
public class DrawableConfig {
    private int startColor;
    private int endColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private GradientDrawable.Orientation orientation;

    public int getStartColor() {
        return startColor;
    }

    public DrawableConfig setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public int getEndColor() {
        return endColor;
    }

    public DrawableConfig setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public DrawableConfig setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public DrawableConfig setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public DrawableConfig setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public DrawableConfig setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }
}

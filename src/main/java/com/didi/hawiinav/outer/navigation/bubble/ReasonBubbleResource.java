package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

/**
 * The reason bubble's picture: the reason text and its colour over a nine-patch image, with the
 * text's margins and the background's top margin in dip.
 */
public class ReasonBubbleResource extends BaseBubbleBitmapOpt {

    private String text;
    private int textColor;
    private String imagePath;
    private int[] size;

    public ReasonBubbleResource(String loaderId) {
        super(loaderId);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int[] getSize() {
        return size;
    }

    public void setSize(int[] size) {
        this.size = size;
    }
}

/*
 * Holds bubble content for the bubble framework as a BaseBubbleBitmapOpt: a title, text size,
 * texts, colors, asset path, margins, gravity, images and a bottom icon, all set and read through
 * plain accessors. Only getResourcePaths derives a value, combining the base string with the title
 * and the night flag.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class AccidentBubbleResource extends BaseBubbleBitmapOpt {

    private String title;
    private int textSize;
    private String[] texts;
    private int[] textColors;
    private int textColor;
    private String assetPath;
    private int[]  margins;
    private int    gravity;
    private boolean night;
    private String text;
    private int color;
    private String[] images;
    private String bottomIcon;

    /**
     * The base constructor takes the key first and the type second, the reverse of this
     * constructor's order.
     */
    public AccidentBubbleResource(long type, String bitmapKey) {
        super(bitmapKey, type);
    }

    @Override
    public void setNight(boolean night) {
        this.night = night;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String[] getTexts() {
        return texts;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public int[] getTextColors() {
        return textColors;
    }

    public void setTextColors(int[] textColors) {
        this.textColors = textColors;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getBottomIcon() {
        return bottomIcon;
    }

    public void setBottomIcon(String bottomIcon) {
        this.bottomIcon = bottomIcon;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + "camera" + title + night + "|";
    }
}

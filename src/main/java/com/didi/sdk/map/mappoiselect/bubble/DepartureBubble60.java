package com.didi.sdk.map.mappoiselect.bubble;

/**
 * The departure pin's bubble: a text line over a tips line, each in its colour, an icon on the left
 * and, if asked, an arrow on the right.
 */
public class DepartureBubble60 extends DepartureBubble {
    private String text;
    private String textColor;
    private String tipsText;
    private String tipsTextColor;
    private String leftIconUrl;
    private boolean showRightArrow;
    private boolean shown;

    public DepartureBubble60 setText(String text) {
        this.text = text;
        return this;
    }

    public DepartureBubble60 setTextColor(String textColor) {
        this.textColor = textColor;
        return this;
    }

    public DepartureBubble60 setTipsText(String tipsText) {
        this.tipsText = tipsText;
        return this;
    }

    public DepartureBubble60 setTipsTextColor(String tipsTextColor) {
        this.tipsTextColor = tipsTextColor;
        return this;
    }

    public DepartureBubble60 setLeftIconUrl(String leftIconUrl) {
        this.leftIconUrl = leftIconUrl;
        return this;
    }

    public DepartureBubble60 setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
        return this;
    }

    public void show() {
        shown = true;
    }
}

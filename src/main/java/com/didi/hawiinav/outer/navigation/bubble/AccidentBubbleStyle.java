package com.didi.hawiinav.outer.navigation.bubble;

/**
 * One corner picture of an accident bubble: its two text lines, the picture's URL and the
 * background asset, over the accident options' text size (padding) and colour.
 */
public class AccidentBubbleStyle extends AccidentBubbleOpt {

    private String[] texts;
    private String imageUrl;
    private String assetPath;

    public AccidentBubbleStyle(String loaderId) {
        super(loaderId);
    }

    public String[] getTexts() {
        return texts;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    /** What the picture is drawn from, so that equal styles share a cached bitmap. */
    public String getResourceKey() {
        StringBuilder key = new StringBuilder(String.valueOf(assetPath)).append('|').append(imageUrl);
        if (texts != null) {
            for (String text : texts) {
                key.append('|').append(text);
            }
        }
        return key.append('|').append(isNight()).toString();
    }
}

/*
 * The collection kit's guide answer: the colours of a page and the card a
 * capture is for, as the pages read them.
 */
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {

    public static class ViewColor {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }

    public static class Card {
        public int algoType;
        public int typesetting;
        public boolean albumUploadSwitch;
        public boolean algoModelSwitch;
        /** What the card is, as the capture prompt names it. */
        public String cardImgDesc;
    }
}

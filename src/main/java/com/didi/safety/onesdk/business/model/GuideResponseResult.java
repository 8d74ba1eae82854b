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
        /** The card's kind, as the guides name it (DZ_X1 the vehicle licence). */
        public String cardName;
        /** What the card is, as the capture prompt names it. */
        public String cardImgDesc;
        /** The door-god capture's thresholds: a box's score at or below toFarScore is too far, at or above toCloseScore too close. */
        public float toFarScore;
        public float toCloseScore;
        /** Detection confidence under which a frame is doubted. */
        public float dectConf;
        public float blurThreshold;
        public float reflectiveScore;
        /** The screen (recapture) check: on or off, and the licence score a candidate frame needs. */
        public boolean screenModelSwitch;
        public float screenLicenseScore;
    }
}

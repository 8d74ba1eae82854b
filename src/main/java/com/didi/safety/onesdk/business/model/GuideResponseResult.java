/*
 * The collection kit's guide answer: the colours of a page and the card a
 * capture is for, as the pages read them.
 */
package com.didi.safety.onesdk.business.model;

import java.util.List;

public class GuideResponseResult {

    /** The cards the flow captures, in order. */
    public List<Card> cards;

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
        public ViewColor viewColor;
        /** The page's hint while capturing, its title, the card's outline and sample pictures. */
        public String hintWriting;
        public String hintWritingTitle;
        public String outlineUrl;
        public String previewUrl;
        /** The cards that may stand in for this one when it can't be read (their names). */
        public List<String> backupCard;
        /** How long a read may wait for the card. */
        public int timeOutSec;
        /** A video capture's length (seconds) and the ratio it is compressed by. */
        public int videoLength;
        public float videoCompressRatio;
        /** The page speaks its tips; the page offers the flashlight. */
        public boolean voicebroadcastSwitch;
        public boolean flashlightSwitch;
        /** The mark algorithm the best picture is marked with before upload (negative: none). */
        public int waterMarking;
        /** The hint under an uploaded picture before it is confirmed. */
        public String confirmUploadPageHintWriting;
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

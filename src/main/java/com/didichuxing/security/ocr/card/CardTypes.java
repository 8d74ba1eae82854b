/*
 * Provides static checks that classify a guide-response card by its algorithm type number and
 * layout fields. Each check reads the card's fields directly, so a null card throws.
 */
package com.didichuxing.security.ocr.card;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public class CardTypes {

    public static boolean isAlgo8Or88(GuideResponseResult.Card card) {
        return (8 == card.algoType) || (88 == card.algoType);
    }

    public static boolean isAlgo16(GuideResponseResult.Card card) {
        return 16 == card.algoType;
    }

    public static boolean isAlgo13To15(GuideResponseResult.Card card) {
        return (13 == card.algoType) || (14 == card.algoType || (15 == card.algoType));
    }

    public static boolean isAlgo20(GuideResponseResult.Card card) {
        return 20 == card.algoType;
    }

    public static boolean isHorizontalLayout(GuideResponseResult.Card card) {
        return card.typesetting == 1;
    }

    public static boolean isAlbumUploadLayout(GuideResponseResult.Card card) {
        // An album-upload layout needs all three conditions: the upload switch on, typesetting 2
        // and the algorithm model switch off.
        return card.albumUploadSwitch && card.typesetting == 2 && !card.algoModelSwitch;
    }
}

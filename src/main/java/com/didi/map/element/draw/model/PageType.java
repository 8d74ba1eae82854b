/*
 * Page identifier strings that VioLinkTracker turns into numeric scene codes, plus an annotation
 * kept only in source.
 */
package com.didi.map.element.draw.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageType {
    public static final String waitRspPage = "wait_rsp_page";
    public static final String departureConfirmPage = "departure_confirm_page";
    public static final String mainPage = "main_page";
    public static final String passengerShareTrackPage = "passenger_share_track_page";//行程中

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {

    }
}

package com.didi.nav.sdk.common.model;

/** A highlighted notice on the navigation view. */
public class HighlightData {

    /** What the notice says. */
    public static class Content {
        public String title;
        public String subTitle;
    }
}

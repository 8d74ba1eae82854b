package com.didi.nav.sdk.common.model;

/** The navigation's remaining time and distance as texts ready to show. */
public class FormatInfo {
    public String etaText;
    public String edaText;
}

package com.didi.nav.sdk.common.utils;

/** The step of the order a navigation page serves: to the passenger, or with the passenger to the end. */
public enum TripTypeEnum {
    PICKUP,
    SENDOFF
}

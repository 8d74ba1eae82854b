package com.didi.nav.sdk.common.entity;

/** A route card of the navigation page. */
public class RouteCard {
    /** What a route card shows. */
    public static class CardData {
    }
}

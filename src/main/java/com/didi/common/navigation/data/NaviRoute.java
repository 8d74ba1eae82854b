package com.didi.common.navigation.data;

/** A route that navigation follows; the navigation engines hand it through as they get it. */
public class NaviRoute {
}

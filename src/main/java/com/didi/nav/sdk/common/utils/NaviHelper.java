package com.didi.nav.sdk.common.utils;

/** The navigation page's helper for its guidance views. */
public class NaviHelper {
}

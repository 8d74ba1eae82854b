package com.didi.nav.sdk.common.contract;

/** The navigation page's session the presenter keeps. */
public class NavSession {
}

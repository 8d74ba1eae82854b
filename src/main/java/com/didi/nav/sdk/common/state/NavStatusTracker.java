package com.didi.nav.sdk.common.state;

/** Tracks the navigation page's state changes for its reports. */
public class NavStatusTracker {
}

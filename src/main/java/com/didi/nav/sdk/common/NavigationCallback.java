package com.didi.nav.sdk.common;

/** Told of the navigation's events; every event is optional. */
public interface NavigationCallback {
}

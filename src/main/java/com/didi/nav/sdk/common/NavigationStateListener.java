package com.didi.nav.sdk.common;

/** Told of the navigation's state, through the state object T. */
public interface NavigationStateListener<T> {
}

package com.didi.nav.sdk.common.core;

/** The navigation page's state: the listener a page is told its state (or its display's) through. */
public interface StateContract {
    interface StateListener {
    }
}

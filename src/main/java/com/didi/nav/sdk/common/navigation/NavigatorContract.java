package com.didi.nav.sdk.common.navigation;

/** The navigation's contract with the pages: the navigator a page drives its route and navigation through. */
public interface NavigatorContract {
    interface Navigator {
    }
}

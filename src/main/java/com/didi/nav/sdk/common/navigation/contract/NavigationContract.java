package com.didi.nav.sdk.common.navigation.contract;

/** What the navigation page asks of its order page. */
public interface NavigationContract {

    /** The order page: the height of its window at the bottom of the screen. */
    interface OrderViewCallback {
        int getBottomWindowHeight();
    }

    /** Hears the route server's errors. */
    interface ServerErrorListener {
    }
}

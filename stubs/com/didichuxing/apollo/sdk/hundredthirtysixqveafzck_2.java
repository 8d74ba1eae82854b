/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** The toggle service under the name that some callers import. */
public final class hundredthirtysixqveafzck_2 {
    private hundredthirtysixqveafzck_2() {
    }

    /** Registers a listener for the loaded toggles; this stand-in's are always loaded, so it is called at once. */
    public static void hundredthirtysixqveafzck(com.didichuxing.apollo.sdk.observer.hundredthirtysixqveafzck_2 listener) {
        listener.onCacheLoaded();
    }
}

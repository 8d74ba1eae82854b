/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** The toggle service under the name that some callers import; hands on to Apollo. */
public final class hundredthirtysixqveafzck_2 {
    private hundredthirtysixqveafzck_2() {
    }

    /** The toggle of that name (see Apollo.getToggle). */
    public static hundredthirtysixtndcvtdbo hundredthirtysixqveafzck(String name) {
        return hundredthirtysixqveafzck(name, false);
    }

    /** The toggle of that name, answering defaultAllow when none is set (see Apollo.getToggle). */
    public static hundredthirtysixtndcvtdbo hundredthirtysixqveafzck(String name, boolean defaultAllow) {
        final ApolloToggle2 toggle = Apollo.getToggle(name, defaultAllow);
        return new hundredthirtysixtndcvtdbo() {
            @Override
            public boolean hundredthirtysixfpxze() {
                return toggle.allow();
            }

            @Override
            public hundredthirtysixdospqim hundredthirtysixseqtrsa() {
                return toggle.hundredthirtysixseqtrsa();
            }
        };
    }

    /** Registers a listener for the loaded toggles; this stand-in's are always loaded, so it is called at once. */
    public static void hundredthirtysixqveafzck(com.didichuxing.apollo.sdk.observer.hundredthirtysixqveafzck_2 listener) {
        listener.onCacheLoaded();
    }
}

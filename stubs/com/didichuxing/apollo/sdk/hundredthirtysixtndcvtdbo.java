/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** A toggle, under the name that some callers import. */
public interface hundredthirtysixtndcvtdbo {
    /** Whether the toggle is on. */
    boolean allow();

    /** Its parameters. */
    hundredthirtysixdospqim hundredthirtysixseqtrsa();
}

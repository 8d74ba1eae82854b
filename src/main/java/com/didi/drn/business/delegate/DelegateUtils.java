/*
 * Holder with no members; the private constructor prevents instances.
 */
package com.didi.drn.business.delegate;

public final class DelegateUtils {

    private DelegateUtils() {
    }
}

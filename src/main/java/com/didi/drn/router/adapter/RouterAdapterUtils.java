/*
 * Utility holder that cannot be instantiated and has no members beyond its private constructor.
 */
package com.didi.drn.router.adapter;

public final class RouterAdapterUtils {

    private RouterAdapterUtils() {
    }
}

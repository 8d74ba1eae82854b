/*
 * Empty holder class that cannot be instantiated, because its only constructor is private.
 */
package com.didi.drn.base;

public final class DrnBaseUtils {

    private DrnBaseUtils() {
    }
}

/*
 * Stand-in for the maker's constants kit (not served by any registry): what the host hands in so
 * that stores can check their directory names against the business ids.
 */
package com.didi.sdk.constants;

public interface ConstantListener {
    /** The business ids that a store's directory name may start with. */
    String[] getConstants();
}

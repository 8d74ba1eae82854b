/*
 * A final class with a private constructor and no members, so it cannot be instantiated.
 */
package com.didi.security.wireless.holder;

public final class SafetyConfigHolder {
    private SafetyConfigHolder() {}
}

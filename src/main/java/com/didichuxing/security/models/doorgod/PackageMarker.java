/*
 * A final class with only a private constructor, so it cannot be instantiated or subclassed.
 */
package com.didichuxing.security.models.doorgod;

public final class PackageMarker {
    private PackageMarker() {
    }
}

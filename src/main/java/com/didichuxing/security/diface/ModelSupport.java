/*
 * Reports model support without any check: isSupported always returns true.
 */
package com.didichuxing.security.diface;

public class ModelSupport {

    public static boolean isSupported() {
        return true;
    }
}

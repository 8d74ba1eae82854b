/*
 * Holds one preferences name; the private constructor prevents instances.
 */
package com.didi.security.diface.hundredthirtysixqveafzck;

public class PrefsConstants {
    public static final String PREFS_NAME = "diface_prefs";

    private PrefsConstants() {}
}

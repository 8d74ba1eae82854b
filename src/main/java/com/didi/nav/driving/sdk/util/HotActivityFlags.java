/*
 * Integer constants for a hot-activity switch: ENABLED is 1, DISABLED is 0.
 */
package com.didi.nav.driving.sdk.util;

public class HotActivityFlags {
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;
}

/*
 * Integer codes for four sheet states, each distinct, running from zero to three.
 */
package com.didi.nav.sdk.common.constant;

public class SheetState {
    public static final int EXPANDED = 0;
    public static final int HALF_EXPANDED = 1;
    public static final int HIDDEN = 2;
    public static final int COLLAPSED = 3;
}

/*
 * Three integer mode codes, numbered zero to two, kept as shared constants.
 */
package com.didi.sdk.tpush.constant;

public class TpushConstants {
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
}

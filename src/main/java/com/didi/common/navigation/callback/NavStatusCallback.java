/*
 * Callback taking an int type and a String message; constants 1 to 3 name type values.
 */
package com.didi.common.navigation.callback;

public interface NavStatusCallback {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    void onStatus(int type, String msg);
}

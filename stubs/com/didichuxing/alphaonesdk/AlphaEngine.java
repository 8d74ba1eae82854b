/*
 * Plain stand-in for the detection engine (a native engine, not had here): it never initializes,
 * so a process falls back to its own answer, and it processes nothing (0).
 */
package com.didichuxing.alphaonesdk;

import android.content.Context;

public class AlphaEngine {
    public boolean init(Context context) {
        return false;
    }

    public int process(byte[] jpg, int width, int height, byte[] tmplBuf, int tmplSize) {
        return 0;
    }

    public void release() {
    }
}

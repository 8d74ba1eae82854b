package com.didi.hawaii.log;

/** Small working replacement for the map kit's extra log channel: lines go to the map kit's log. */
public final class HWLogExt {
    private HWLogExt() {
    }

    public static void log(String msg) {
        HWLog.log("HWLogExt", msg);
    }
}

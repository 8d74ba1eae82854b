package com.didi.hawaii.log;

import android.util.Log;

/** Small working replacement for the map kit's log: text lines go to logcat, binary records are logged by size. */
public final class HWLog {
    private HWLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(int level, String tag, String msg) {
        logWithLevel(level, tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(int level, String tag, String msg) {
        logWithLevel(level, tag, msg);
    }

    public static void logWithLevel(int level, String tag, String msg) {
        Log.println(level <= 1 ? Log.INFO : Log.WARN, tag, String.valueOf(msg));
    }

    public static void binary(byte type, byte[] data, long timestamp) {
        logBinary(type, data, timestamp);
    }

    public static void logBinary(byte type, byte[] data, long timestamp) {
        Log.d("HWLog", "binary type " + type + " at " + timestamp + ", " + (data == null ? 0 : data.length) + " bytes");
    }
}

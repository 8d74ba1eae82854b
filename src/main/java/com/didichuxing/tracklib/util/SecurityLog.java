/*
 * Passes messages to Android's Log at verbose, info, debug and error levels, but only when
 * CommonUtils.isLogEnabled returns true at the time of the call. The one-argument overloads use
 * the fixed tag SecurityChecker; the others take the caller's tag.
 */
package com.didichuxing.tracklib.util;

import android.util.Log;


public class SecurityLog {
    private static final String TAG = "SecurityChecker";

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void verbose(String msg){
        SecurityLog.verbose(TAG, msg);
    }

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void verbose(String tag, String msg){
        if(CommonUtils.isLogEnabled()){
            Log.v(tag, msg);
        }
    }

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void info(String msg){
        SecurityLog.info(TAG, msg);
    }

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void info(String tag, String msg){
        if(CommonUtils.isLogEnabled()){
            Log.i(tag, msg);
        }
    }

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void debug(String msg){
        SecurityLog.debug(TAG, msg);
    }

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void debug(String tag, String msg){
        if(CommonUtils.isLogEnabled()){
            Log.d(tag, msg);
        }
    }

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void error(String tag, String msg){
        // Passes a null throwable, so only the message is written.
        SecurityLog.error(tag, msg, null);
    }

    /**
     * 日志仅在日志开关打开时输出
     */
    public static void error(String tag, String msg, Throwable tr){
        if(CommonUtils.isLogEnabled()){
            Log.e(tag, msg, tr);
        }
    }
}

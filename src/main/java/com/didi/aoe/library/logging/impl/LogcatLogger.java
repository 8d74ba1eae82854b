/*
 * Implements Logger by writing to Android's Log under one tag fixed at construction; methods
 * taking args build the text with String.format.
 */
package com.didi.aoe.library.logging.impl;

import android.util.Log;

import com.didi.aoe.library.logging.Logger;

public class LogcatLogger implements Logger {

    /**
     * default tag "AoeLogger", replaced by the tag passed to the constructor.
     */
    private String tag = "AoeLogger";

    public LogcatLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void debug(String message, Object... args) {
        // The message is a format string: "%d items" with arg 3 logs "3 items", while a lone % in
        // the message makes String.format throw.
        Log.d(tag, String.format(message, args));
    }

    @Override
    public void verbose(String message, Object... args) {
        Log.d(tag, String.format(message, args));
    }

    @Override
    public void info(String message, Object... args) {
        Log.d(tag, String.format(message, args));
    }

    @Override
    public void warn(String message, Throwable throwable) {
        // Passing the throwable lets Log append its stack trace after the message.
        Log.w(tag, message, throwable);
    }

    @Override
    public void error(String message, Object... args) {
        Log.e(tag, String.format(message, args));
    }

    @Override
    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}

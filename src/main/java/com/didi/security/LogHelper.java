/*
 * Gives callers a single static entry point, report, which passes the message on to write.
 */
package com.didi.security;

public class LogHelper {

    private static final int DEFAULT_LIMIT = 2000;

    public static void report(String message) {
        write(message);
    }

    private static void write(String message) {
    }
}

/*
 * Three overloaded onResult callbacks told apart only by parameter types: two longs, an exception
 * with an int code, or two strings.
 */
package com.didi.map.sdk.assistant;

public interface ResultCallback {
    void onResult(long length, long position);

    void onResult(Exception e, int error);

    void onResult(String path, String s);
}

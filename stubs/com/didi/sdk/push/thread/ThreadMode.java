/*
 * Stand-in for the maker's push kit (not served by any registry): the thread a receiver is called on.
 */
package com.didi.sdk.push.thread;

public enum ThreadMode {
    MAIN, ASYNC, BACKGROUND
}

/*
 * Stand-in for the RPC client kit (not served by any registry): where a callback runs.
 */
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    /** The main (UI) thread. */
    MAIN,
    /** The worker thread that made the call. */
    WORKER
}

/*
 * Completion callback offered in two forms: with or without a success flag.
 */
package com.didi.map.sug.business.api;

public interface DoneCallback {
    void onDone(boolean success);

    void onDone();
}

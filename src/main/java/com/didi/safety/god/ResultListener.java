package com.didi.safety.god;

/**
 * Told a collection's plain result text.
 */
public interface ResultListener {
    void onResult(String result);
}

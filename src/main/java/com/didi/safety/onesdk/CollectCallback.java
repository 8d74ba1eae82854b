/*
 * The collection kit's result callback.
 */
package com.didi.safety.onesdk;

public interface CollectCallback {
    void onResult(CollectResult result);
}

/*
 * The collection kit's result callback (outside kit's type).
 */
package com.didi.safety.onesdk;

public interface CollectCallback {
    void onResult(CollectResult result);
}

// Stand-in for the business kit's StorageApi (outside kit, not served): the result callback of a
// key-value store's commit.
package com.didi.sdk.business.api;

public interface StorageApi {

    interface Callback {
        /** Told whether the values were written. */
        interface Listener {
            void onResult(boolean success);
        }
    }
}

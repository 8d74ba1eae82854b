// The business kit's StorageApi: the result callback of a key-value store's commit.
package com.didi.sdk.business.api;

public interface StorageApi {

    interface Callback {
        /** Told whether the values were written. */
        interface Listener {
            void onResult(boolean success);
        }
    }
}

// The business kit's StorageServiceProvider: the storage service contract that the project's
// StorageServiceProviderImpl provides.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.storage.ReadableStorage;
import com.didi.sdk.foundation.storage.WritableStorage;

public interface StorageServiceProvider {
    void setOptions(StorageOptions options);

    StorageOptions getOptions();

    ReadableStorage getReadableStorage(String file);

    ReadableStorage getReadableStorage(String file, boolean backup);

    WritableStorage getWritableStorage(String file);

    WritableStorage getWritableStorage(String file, boolean backup);
}

package com.didi.sdk.foundation.storage

import com.didi.sdk.business.api.KVStorageServiceProvider

/** A named key-value store to read from and write to. */
interface WritableStorage : ReadableStorage, KVStorageServiceProvider.KVStorage

package com.didi.sdk.foundation.storage

import com.didi.sdk.business.api.KVStorageServiceProvider

/** A named key-value store to read from. */
interface ReadableStorage : KVStorageServiceProvider.Storage

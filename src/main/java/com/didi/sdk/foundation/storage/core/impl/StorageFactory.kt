package com.didi.sdk.foundation.storage.core.impl

import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.StorageOptions
import com.didi.sdk.foundation.storage.WritableStorage
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory

/** Makes the storage service's named stores through the key-value store factory. */
class StorageFactory {

    fun create(file: String): WritableStorage = create(file, false)

    /** The backup flag asks for no store of its own: every store is kept by the factory's type. */
    fun create(file: String, backup: Boolean): WritableStorage = Store(KVStorageFactory().create(file))

    private class Store(storage: KVStorageServiceProvider.KVStorage) : WritableStorage,
        KVStorageServiceProvider.KVStorage by storage

    companion object {
        @Volatile
        private var options: StorageOptions? = null

        @JvmStatic
        fun setOptions(options: StorageOptions?) {
            this.options = options
        }

        @JvmStatic
        fun getOptions(): StorageOptions? = options
    }
}

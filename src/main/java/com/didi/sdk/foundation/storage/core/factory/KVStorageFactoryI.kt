/*
 * Declares how callers obtain a named key-value storage, with or without the systemLog flag.
 */
package com.didi.sdk.foundation.storage.core.factory

import com.didi.sdk.business.api.KVStorageServiceProvider

interface KVStorageFactoryI {

    fun create(name: String): KVStorageServiceProvider.KVStorage

    fun create(name: String, systemLog: Boolean): KVStorageServiceProvider.KVStorage

}

/*
 * Builds named key-value stores backed by MMKV or SharedPreferences from a process-wide config
 * held in the companion object. The config is set once, either through init or lazily with
 * defaults on the first create call, and MMKV is initialized at that same moment. Each create call
 * builds a new storage object and logs which kind it made through StorageLogger.
 */
package com.didi.sdk.foundation.storage.core.factory

import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.KVStorageConfig
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.didi.sdk.foundation.storage.log.StorageLogger
import com.tencent.mmkv.MMKV

internal class KVStorageFactory : KVStorageFactoryI {

    companion object {
        private const val TAG = "KVStorageFactory"

        /**
         * Volatile so ensureInitConfig can read the flag outside the lock; the second check inside
         * the synchronized init stops a racing thread's config from also being applied.
         */
        @Volatile
        private var mInit: Boolean = false

        /**
         * Reading it before init throws UninitializedPropertyAccessException, which is why create
         * runs ensureInitConfig first.
         */
        lateinit var config: KVStorageConfig

        @JvmStatic
        @Synchronized
        fun init(config: KVStorageConfig) {
            // The first call wins; later configs are ignored, and the flag is set only once
            // the config is in place.
            if (!mInit) {
                Log.d(TAG, "KVStorageFactory init")
                KVStorageFactory.config = config
                // MMKV needs initializing with the application context before any MmkvStorage is
                // built; the returned root directory is only logged.
                val init: String = MMKV.initialize(config.app.applicationContext)
                Log.d(TAG, "KVStorageFactory mmkv init: $init")
                mInit = true
            }
        }

        private fun ensureInitConfig() {
            if (!mInit) {
                init(constructDefaultConfig())
            }
        }

        @JvmStatic
        fun constructDefaultConfig(): KVStorageConfig {
            val ctx = ContextProviderService.getInstance().app
            val isDebug = AppInfoService.getInstance().isDebug
            // Gives 1 on API 29 and 30 and 2 on every other level.
            val keystoreType = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.R
            ) {
                1
            } else {
                2
            }
            return KVStorageConfig(
                ctx,
                isDebug,
                keystoreType,
                true,
            )
        }
    }

    override fun create(name: String): KVStorageServiceProvider.KVStorage {
        // Delegates with systemLog set to false.
        return create(name, false)
    }

    override fun create(name: String, systemLog: Boolean): KVStorageServiceProvider.KVStorage {
        ensureInitConfig()
        // storage type 2 selects MMKV, anything else SharedPreferences
        val storage = if (config.storageType == 2) {
            MmkvStorage(name, config.app.applicationContext, systemLog).apply {
                StorageLogger.logger.log(TAG, "create MmkvStorage: $name", systemLog)
            }
        } else {
            //  使用SP存储
            SharedPreferencesStorage(
                name,
                config.app.applicationContext,
                config.isEncrypted,
                systemLog,
            ).apply {
                StorageLogger.logger.log(TAG, "create SharedPreferencesStorage: $name", systemLog)
            }
        }
        return storage
    }

}

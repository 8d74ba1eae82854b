package com.didi.sdk.foundation.storage.core.config

/** Settings of the stores' own logging; the system log stays off unless turned on. */
class StorageConfig private constructor() {

    @Volatile
    private var logEnabled = false

    fun isLogEnabled(): Boolean = logEnabled

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    companion object {
        private val INSTANCE = StorageConfig()

        @JvmStatic
        fun getInstance(): StorageConfig = INSTANCE
    }
}

package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboStorageSpec
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.foundation.drn.utils.DrnResult
import com.didi.sdk.foundation.drn.util.getStringOrNull
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import kotlin.math.floor

/**
 * Async and sync variants share one helper each, so both return the same result map with code 0 on
 * success and -1000 on missing arguments.
 */
class KFTurboStorageModule(private val reactContext: ReactApplicationContext) : NativeTurboStorageSpec(reactContext) {
    /**
     * Only echoes the name back; nothing is opened or created here.
     */
    override fun createStorageSync(options: ReadableMap?): WritableMap {
        val result = Arguments.createMap()
        try {
            result.putString("name", options.getStringOrNull("name"))
        } catch (e: Throwable) {
            result.putString("errmsg", e.message)
        }
        return result
    }

    /**
     * With no promise the write is skipped entirely, not just the reply, because updateStorage
     * sits inside the safe call.
     */
    override fun setStorage(data: ReadableMap?, promise: Promise?) {
        if (promise == null) {
            Logger.getInstance().warn("turbo_storage", "setStorage promise is null")
        }
        promise?.resolve(updateStorage(data))
    }

    override fun setStorageSync(data: ReadableMap?): WritableMap {
        return updateStorage(data)
    }

    override fun removeStorage(options: ReadableMap?, promise: Promise?) {
        if (promise == null) {
            Logger.getInstance().warn("turbo_storage", "removeStorage promise is null")
        }
        promise?.resolve(removeSp(options))
    }

    override fun removeStorageSync(options: ReadableMap?): WritableMap {
        return removeSp(options)
    }

    override fun getStorage(data: ReadableMap?, promise: Promise?) {
        if (promise == null) {
            Logger.getInstance().warn("turbo_storage", "getStorage promise is null")
        }
        promise?.resolve(getStore(data))
    }

    override fun getStorageSync(data: ReadableMap?): WritableMap {
        return getStore(data)
    }

    override fun clearStorageSync(options: ReadableMap?): WritableMap {
        return try {
            val result = clearSp(options)
            // The code is read only so that a map lacking it throws into the catch below; the result
            // from clearSp, including an error code, is passed on as is.
            result.getInt("code")
            result
        } catch (e: Throwable) {
            DrnResult.createResult(-1002, e.message.toString())
        }
    }

    override fun clearStorage(options: ReadableMap?, promise: Promise?) {
        if (promise == null) {
            Logger.getInstance().warn("turbo_storage", "clearStorage promise is null")
        }
        promise?.resolve(clearSp(options))

    }

    private fun updateStorage(data: ReadableMap?): WritableMap {
        val name = data?.getStringOrNull("name")
        val key = data?.getStringOrNull("key")
        if (key == null || name == null) {
            return DrnResult.createResult(-1000, "getStore name or key is null")
        }
        val preference = PreferenceFactory.getInstance().getPreference(name)
        when (data!!.getType("data")) {
            // A whole number is stored as Int (Long outside the Int range) and anything with a fraction as Float, so 3.0
            // becomes 3 and 2.5 becomes 2.5f; Float keeps only about seven significant digits.
            ReadableType.Number -> {
                val number = data.getDouble("data")
                if (floor(number) == number) {
                    // Whole numbers beyond the Int range are stored as Long, so 3e10 keeps its value.
                    if (number >= Int.MIN_VALUE && number <= Int.MAX_VALUE) {
                        preference.put(key, number.toInt())
                    } else {
                        preference.put(key, number.toLong())
                    }
                } else {
                    preference.put(key, number.toFloat())
                }
            }

            ReadableType.Boolean -> {
                preference.put(key, data.getBoolean("data"))
            }

            ReadableType.String -> {
                preference.put(key, data.getString("data"))
            }

            // A null value deletes the key, so writing null behaves like removeStorage.
            ReadableType.Null -> {
                preference.remove(key)
            }

            else -> {}
        }
        return DrnResult.createResult(0, "")
    }

    private fun removeSp(data: ReadableMap?): WritableMap {
        val name = data.getStringOrNull("name")
        val key = data.getStringOrNull("key")
        // Unlike updateStorage and getStore, empty strings are rejected here as well as nulls.
        if (name.isNullOrEmpty() || key.isNullOrEmpty()) {
            return DrnResult.createResult(-1000, "removeSp name or key is null")
        }
        PreferenceFactory.getInstance().getPreference(name).remove(key)
        return DrnResult.createResult(0, "")
    }

    private fun getStore(data: ReadableMap?): WritableMap {
        val name = data.getStringOrNull("name")
        val key = data.getStringOrNull("key")

        if (key == null || name == null) {
            return DrnResult.createResult(-1000, "getStore name or key is null")
        }
        val result = Arguments.createMap()
        val preference = PreferenceFactory.getInstance().getPreference(name)
        // The stored type is unknown, so each type is tried in turn until one reads without error.
        try {
            result.putString("data", preference.get(key, ""))
            return DrnResult.createResult(0, "", result)
        } catch (e: Throwable) {
            // not a string, try the next type
        }
        try {
            result.putInt("data", preference.get(key, 0))
            return DrnResult.createResult(0, "", result)
        } catch (e: Throwable) {
            // not an int, try the next type
        }
        try {
            // Long values are passed to JS as Double, so values outside the Int range are kept.
            result.putDouble("data", preference.get(key, 0L).toDouble())
            return DrnResult.createResult(0, "", result)
        } catch (e: Throwable) {
            // not a long, try the next type
        }
        try {
            result.putDouble("data", preference.get(key, 0f).toDouble())
            return DrnResult.createResult(0, "", result)
        } catch (e: Throwable) {
            // not a float, try the next type
        }
        // If no typed read succeeds, success is still returned with no data field; a missing key
        // yields the empty-string default from the first read.
        try {
            result.putBoolean("data", preference.get(key, false))
        } catch (e: Throwable) {
            // not a boolean either, return without data
        }
        return DrnResult.createResult(0, "", result)
    }

    private fun clearSp(data: ReadableMap?): WritableMap {
        val name = data.getStringOrNull("name")
        if (name.isNullOrEmpty()) {
            return DrnResult.createResult(-1000, "clearSp name is null")
        }
        PreferenceFactory.getInstance().getPreference(name).clear()
        return DrnResult.createResult(0, "")
    }
}

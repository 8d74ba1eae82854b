/*
 * Wraps one private SharedPreferences file as a lazily created singleton that shares a single
 * Editor. init must run first. Before that, writes are dropped and reads return the given default,
 * but containsKey throws because of the !! assertion. Every write goes through apply, so it
 * reaches memory at once and is written to disk asynchronously. The companion constants are the
 * key names stored in this file.
 */
package com.didi.tools.performance.hook.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import kotlin.LazyThreadSafetyMode

/***
 * Sp工具类
 */
class SpUtils private constructor(){
    companion object {
        /**
         * The SYNCHRONIZED lazy mode makes concurrent first access build only one instance.
         */
        val instance: SpUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpUtils() }

        const val IO_THREAD_ENABLE = "io_thread_enable"

        const val IS_INIT_REPORTED = "is_init_reported"

        const val IS_INIT_SUCCESS = "is_init_success"

        const val IS_CHECK_START_ERROR = "is_check_start_error"

        const val IS_START_SUCCESS = "is_start_success"

        const val IS_ALLOW_CHECK = "is_allow_check"

        const val IS_REPORTED = "is_reported"
    }

    private val SHARED_PREFERENCE_NAME = "performance_tihook"

    private var mPref: SharedPreferences? = null
    /**
     * A single Editor is reused for every write; calling init again replaces both this field and
     * mPref.
     */
    private var mEditor: SharedPreferences.Editor? = null

    fun init(context: Context) {
        mPref= context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
        mEditor = mPref?.edit()
    }

    fun getEditor(): SharedPreferences.Editor? {
        return mEditor
    }

    fun putString(key: String?, value: String?) {
        // A null or empty value removes the key instead of storing it. For example, after
        // putString(k, ""), getString(k, "d") returns "d".
        if (!TextUtils.isEmpty(value)) {
            mEditor?.putString(key, value)?.apply()
        } else {
            mEditor?.remove(key)?.apply()
        }
    }

    fun putBoolean(key: String?, value: Boolean) {
        mEditor?.putBoolean(key, value)?.apply()
    }

    fun clear() {
        mEditor?.clear()?.apply()
    }

    fun containsKey(key: String?): Boolean {
        return mPref!!.contains(key)
    }

    fun getString(key: String?, defValue: String?): String? {
        // The elvis fallback covers the case where init has not run and mPref is null.
        return mPref?.getString(key, defValue) ?: defValue
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return mPref?.getBoolean(key, defValue) ?: defValue
    }

    fun putInt(key: String?, value: Int) {
        mEditor?.putInt(key, value)?.apply()
    }

    fun getInt(key: String?, defValue: Int): Int {
        return mPref?.getInt(key, defValue) ?: defValue
    }


    fun putLong(key: String?, value: Long) {
        mEditor?.putLong(key, value)?.apply()
    }

    fun getLong(key: String?, defValue: Long): Long {
        return mPref?.getLong(key, defValue) ?: defValue
    }
}

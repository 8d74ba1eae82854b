/*
 * Wraps android.util.Log so every tag gets the prefix set by setTagPrefix. Verbose, debug and info
 * output appears only after setDebug(true), while warnings and errors are always written.
 */
package com.didi.speech.res.utils

import android.util.Log

/**
 * 日志工具类
 */
object LogUtils {
    private const val DEFAULT_TAG = "SpeechRes"

    /**
     * This is prepended to every tag, and calls made before setTagPrefix use the empty prefix.
     */
    private var TAG_PREFIX = ""
    private var isDebug = false
    fun setTagPrefix(tagPrefix:String){
        TAG_PREFIX = tagPrefix
    }

    fun setDebug(enabled:Boolean){
       isDebug = enabled
    }

    fun v(tag: String, msg: String?) {
        // The debug check runs before msg!!, so a null msg is silently ignored while debug is off.
        if (!isDebug) return
        Log.v(TAG_PREFIX + tag, msg!!)
    }

    fun d(tag: String, msg: String?) {
        if (!isDebug) return
        Log.d(TAG_PREFIX + tag, msg!!)
    }

    fun d(msg: String?) {
        if (!isDebug) return
        Log.d(TAG_PREFIX + DEFAULT_TAG, msg!!)
    }

    fun i(msg: String?) {
        if (!isDebug) return
        Log.i(TAG_PREFIX + DEFAULT_TAG, msg!!)
    }

    fun i(tag: String, msg: String?) {
        if (!isDebug) return
        Log.i(TAG_PREFIX + tag, msg!!)
    }

    fun w(tag: String, msg: String?) {
        Log.w(TAG_PREFIX + tag, msg!!)
    }

    fun e(msg: String?) {
        Log.e(TAG_PREFIX + DEFAULT_TAG, msg!!)
    }
    fun e(tag: String, msg: String?) {
        Log.e(TAG_PREFIX + tag, msg!!)
    }

    fun e(tag: String, msg: String?, e: Throwable?) {
        // Unlike the other overloads, msg is passed without !!, so a null msg does not throw here.
        Log.e(TAG_PREFIX + tag, msg, e)
    }


}

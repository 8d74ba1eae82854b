/*
 * Helpers for React Native modules that track ReactApplicationContext instances through weak
 * references and build result maps for JavaScript. Each map has a code, an errMessage and an
 * optional data entry, and may be resolved on a promise. Errors during list cleanup or promise
 * resolution are caught and logged under the "TurboModule" tag rather than thrown.
 */
package com.didi.sdk.foundation.drn.utils

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import java.lang.ref.WeakReference

/**
 * The check compares each referent by equality, and a cleared reference returns null, so it never
 * matches.
 */
fun MutableList<WeakReference<ReactApplicationContext>>.containsContext(context: ReactApplicationContext): Boolean {
    return this.any { it.get() == context }
}

/**
 * Going through the iterator lets entries be removed during the loop. Every matching entry is
 * removed, not only the first.
 */
fun MutableList<WeakReference<ReactApplicationContext>>.removeAndCleanContext(context: ReactApplicationContext) {
    runCatching {
        val iterator = this.iterator()

        // Drop references that were collected as well as the ones pointing at this context
        while (iterator.hasNext()) {
            val next = iterator.next().get()
            if (next == null || next == context) {
                iterator.remove()
            }
        }
    }.onFailure {
        Log.d("TurboModule", "removeAndCleanContext fail ${it.message}")
    }
}

/**
 * When the promise is null nothing is resolved, and any exception from building or resolving the
 * map is only logged.
 */
fun resolveAsync(code: Int, errMessage: String, promise: Promise?, data: WritableMap? = null) {
    runCatching {
        promise?.resolve(makeRespMap(code, errMessage, data))
    }.onFailure {
        Log.d("TurboModule", "response async err: ${it.message}")
    }
}

/**
 * When data is null the "data" key is left out entirely instead of being set to null.
 */
fun makeRespMap(code: Int, errMessage: String, data: WritableMap? = null): WritableMap {
    val map = Arguments.createMap()
    map.putInt("code", code)
    map.putString("errMessage", errMessage)
    data?.let { map.putMap("data", it) }
    return map
}

/**
 * This Boolean overload always writes the "data" key.
 */
fun makeRespMap(code: Int, errMessage: String, data: Boolean): WritableMap {
    val map = Arguments.createMap()
    map.putInt("code", code)
    map.putString("errMessage", errMessage)
    map.putBoolean("data", data)
    return map
}

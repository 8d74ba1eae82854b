/*
 * Closes a nullable resource, ignoring any throwable, and returns the receiver.
 */
package com.didi.sdk.tools.utils

import java.io.Closeable

fun Closeable?.closeQuietly(): Closeable?{
    this?.let {
        try{
            it.close()
        }catch (e: Throwable){
        }
    }
    return this
}

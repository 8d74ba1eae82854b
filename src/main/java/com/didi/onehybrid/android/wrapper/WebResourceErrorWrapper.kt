/*
 * Reads the error code and description from a wrapped platform WebResourceError.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceError

class WebResourceErrorWrapper(private val origin: WebResourceError?) : IWebResourceError {
    override fun getErrorCode(): Int {
        // With no wrapped error the code reads as -1 and the description as null.
        return origin?.errorCode ?: -1
    }

    override fun getDescription(): CharSequence? {
        return origin?.description
    }

    override fun getOriginEntity(): Any? = origin
}

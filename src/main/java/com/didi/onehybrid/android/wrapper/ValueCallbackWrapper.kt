/*
 * Hands each value to a wrapped platform ValueCallback and logs every delivery first.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ValueCallback
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.util.log.LogUtil

class ValueCallbackWrapper<T>(val origin: ValueCallback<T>?) : IValueCallback<T> {
    override fun onReceiveValue(value: T) {
        // This logs even when origin is null, so a dropped value still leaves a trace.
        LogUtil.log("onReceiveValue $origin")
        origin?.onReceiveValue(value)
    }

    override fun getOriginEntity(): Any? = origin
}

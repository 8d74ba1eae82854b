/*
 * Supplies the application context through SpiDepsApi each time this function object is called.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

internal object AppContextProvider : () -> Context {
    override operator fun invoke(): Context = SpiDepsApi.getAppContext()
}

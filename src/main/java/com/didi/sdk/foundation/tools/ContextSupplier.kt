/*
 * A Function0 that returns SpiDepsApi.getAppContext() on each invocation.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

internal object ContextSupplier : Function0<Context> {
    override fun invoke(): Context {
        return SpiDepsApi.getAppContext()
    }
}

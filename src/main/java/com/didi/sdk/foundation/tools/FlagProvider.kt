/*
 * Reports whether the app is debuggable by asking SpiDepsApi on each call.
 */
package com.didi.sdk.foundation.tools

internal object FlagProvider : () -> Boolean {
    override operator fun invoke(): Boolean = SpiDepsApi.isDebuggable()
}

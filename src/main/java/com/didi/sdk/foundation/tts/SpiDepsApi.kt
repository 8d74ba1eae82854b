/*
 * Static entry points that pass login-listener registration, application-context lookup and
 * logging on to shared singleton services. @JvmStatic lets Java callers use them without going
 * through Companion.
 */
package com.didi.sdk.foundation.tts

import android.content.Context

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.Logger

class SpiDepsApi {
    companion object {
        @JvmStatic
        fun addLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            AppInfo.getInstance().addLoginStateChangedListener(listener)
        }

        @JvmStatic
        fun getAppContext(): Context = ContextProviderService.getInstance().appContext

        /**
         * Property form of getAppContext(), which is looked up again on every read.
         */
        val context: Context get() = getAppContext()

        @JvmStatic
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            Logger.getInstance().debug(msg)
        }

        @JvmStatic
        fun log(msg: String?) = logDebug(msg)

        /**
         * Errors are written at warning level, and the throwable is passed through to Logger.warn.
         */
        @JvmStatic
        fun logError(msg: String?, throwable: Throwable?) = logWarning(msg, throwable)

        @JvmStatic
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            Logger.getInstance().warn(msg, throwable)
        }
    }
}

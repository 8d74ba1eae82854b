/*
 * Adapts a LogConfig to the LogListener<String> interface, giving out either its log tag or its
 * log file name.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.logging.util.LogListener

class LogListeners {

    class TagListener<T>(private val logConfig: LogConfig) : LogListener<String>
    {
        /**
         * Nothing is cached, so each call asks logConfig again.
         */
        override fun get(): String {
            return logConfig.logTag()
        }
    }

    class FileNameListener<T>(private val logConfig: LogConfig) : LogListener<String> {
        override fun get(): String {
            return logConfig.logFileName()
        }
    }
}

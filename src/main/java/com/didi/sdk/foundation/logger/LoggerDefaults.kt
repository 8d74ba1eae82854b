/*
 * Holds fallback names for the main log file and the log tag.
 */
package com.didi.sdk.foundation.logger

object LoggerDefaults {
    const val DEFAULT_LOG_FILE = "default_main"
    const val DEFAULT_LOG_TAG = "default"
}

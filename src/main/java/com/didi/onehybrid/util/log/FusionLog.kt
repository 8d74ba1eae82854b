/*
 * Formats lines as "[ Fusion ] tag : message" and hands them to the single FusionLogger registered
 * by init, which a later init replaces.
 */
package com.didi.onehybrid.util.log

import kotlin.jvm.JvmStatic

object FusionLog {
    private var fusionLogger: FusionLogger? = null
    fun init(fusionLogger: FusionLogger) {
        FusionLog.fusionLogger = fusionLogger
    }

    @JvmStatic
    fun log(tag: String = "", message: String = "") {
        logInternal(tag, message)
    }

    @JvmStatic
    fun log(message: String = "") {
        logInternal("", message)
    }

    @JvmStatic
    fun d(tag: String = "", message: String = "") {
        logInternal(tag, message)
    }

    /**
     * For tag "Web" and message "ok" the output is "[ Fusion ] Web : ok".
     */
    private fun logInternal(tag: String = "", message: String = "") {
        val stringBuilder = StringBuilder()
        stringBuilder.append("[ Fusion ]")
            .append(" ").append(tag)
            .append(" : ").append(message)
        // Before init no logger is set, so the line is dropped.
        fusionLogger?.fusionLog(stringBuilder.toString())
        stringBuilder.clear()
    }
}

package com.didi.onehybrid.util

import com.didi.onehybrid.util.log.FusionLog

/** Another name of the web container's log: its printer is [FusionLog]. */
object LogUtil {
    @JvmField
    val Printer = FusionLog
}

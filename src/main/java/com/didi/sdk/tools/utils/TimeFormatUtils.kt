package com.didi.sdk.tools.utils

/** Formats the times the state detection's blocks show. */
object TimeFormatUtils {
    /**
     * [time] (seconds or milliseconds, as TimeUtil tells them apart) as "yyyy-MM-dd HH:mm" in the
     * device's zone. The access key names the app the time is shown in; every app here shows it alike.
     */
    @JvmStatic
    fun formatTime(time: Long, accessKey: String?): String? =
        TimeUtil.formatTime(if (time < 1E11) time * 1000 else time, "yyyy-MM-dd HH:mm")
}

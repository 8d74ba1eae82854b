/*
 * Collects static time helpers: clock reads normalised to seconds or milliseconds, formatting with
 * the pattern constants, time zone reporting, a same-day check fixed to GMT+08:00, and countdown
 * text. All members live on the companion, so callers need no instance.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.security.safecollector.SafeCollector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtil {
    companion object {
        const val MD_HM = "MM-dd HH:mm"
        const val HM = "HH:mm"
        const val YMD = "yyyy-MM-dd"
        const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"
        const val YYMD = "yyyy年MM月dd日"
        const val MD = "MM月dd日"
        const val MD_HMS = "MM-dd HH:mm:ss"
        const val MDHM = "MM月dd日 HH:mm"
        const val MD_OR_HM = "MM/dd HH:mm"
        const val MS = "mm分ss秒"
        const val YMD_HMSS = "yyyy-MM-dd HH:mm:ss.SSS"
        private const val MILLISECOND_SPEC = 1000

        // Values above this are taken as milliseconds, below as seconds
        private const val TIME_THRESHOLD = 1E11

        @JvmStatic
        fun currentTimeSeconds(): Long {
            val time = System.currentTimeMillis()
            // Example: 1,700,000,000,000 is above 1E11, so it is treated as milliseconds and
            // becomes 1,700,000,000 seconds.
            return if (time > TIME_THRESHOLD) time / MILLISECOND_SPEC else time
        }

        @JvmStatic
        fun currentTimeMillis(): Long {
            val time = System.currentTimeMillis()
            // The system clock reports milliseconds well above 1E11, so the value normally passes
            // through unchanged.
            return if (time < TIME_THRESHOLD) time * MILLISECOND_SPEC else time
        }

        @JvmStatic
        fun getCurrentTimeZone(): String? {
            return SafeCollector.getTimeZone().toString()
        }

        /** The device zone's offset from UTC now, in whole minutes (daylight saving included). */
        @JvmStatic
        fun getTimeZoneMinutes(): String {
            return (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000).toString()
        }

        @JvmStatic
        fun formatCurrentTime(format: String?): String? {
            return formatTime(currentTimeMillis(), format)
        }

        @JvmStatic
        fun formatTime(ms: Long, format: String?): String? {
            // A blank pattern yields an empty string instead of formatting.
            if (StringUtils.isEmpty(format)) {
                return ""
            }
            // A new SimpleDateFormat is made on each call because instances are not thread-safe;
            // it uses the device's default locale and time zone.
            return SimpleDateFormat(format).format(Date(ms))
        }

        @JvmStatic
        fun isSameDay(millisec1: Long, millisec2: Long): Boolean {
            val cal1 = Calendar.getInstance()
            cal1.timeZone = TimeZone.getTimeZone("GMT+08:00")
            cal1.setTimeInMillis(millisec1)

            val cal2 = Calendar.getInstance()
            cal2.timeZone = TimeZone.getTimeZone("GMT+08:00") // 一定要设置时区，否则GMT时间切天会导致错误
            cal2.setTimeInMillis(millisec2)

            // Example: 15:30 and 16:30 UTC on the same day are 23:30 and 00:30 of the next day at
            // +08:00, so this returns false.
            val sameYear = (cal1[Calendar.YEAR] == cal2[Calendar.YEAR])
            val sameDay = (cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR])
            return sameYear && sameDay
        }

        @JvmStatic
        fun getDayHourMinFromTimeStamp(time: Long): IntArray? {
            // Filled as [day of month, hour 0-23, minute] in the device's default zone; the result
            // is never null.
            val result = IntArray(3)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val min = calendar.get(Calendar.MINUTE)
            result[0] = day
            result[1] = hour
            result[2] = min
            return result
        }

        @JvmStatic
        fun getFormattedCountdown(time: Long): String {
            // Hours are dropped: 3,725,000 ms gives 3725 s, so seconds are 5 and minutes are 62 %
            // 60 = 2, shown as 02:05.
            val totalSeconds = time / 1000

            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60

            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }
}

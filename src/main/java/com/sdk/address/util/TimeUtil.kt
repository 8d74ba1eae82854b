/*
 * Converts between "HH:mm" strings and hour/minute pairs. It returns null on empty input or when
 * parsing or formatting throws.
 */
package com.sdk.address.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {

    private const val FORMAT_PATTERN_HM = "HH:mm"

    fun convertTimeStr2HM(time: String): IntArray? {
        if (TextUtils.isEmpty(time)) {
            return null
        }

        try {
            // A new formatter is created on each call, so no SimpleDateFormat instance is shared
            // between threads.
            val parseDate = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault()).parse(time)
            if (parseDate != null) {
                val instance = Calendar.getInstance()
                instance.apply {
                    setTime(parseDate)
                }
                val hourOfDay =  instance.get(Calendar.HOUR_OF_DAY)
                val minute = instance.get(Calendar.MINUTE)

                // For "08:30" this yields [8, 30].
                return intArrayOf(hourOfDay, minute)
            }
        } catch (throwable : Throwable) {

        }
        return null
    }

    fun convertTimeHM2Str(hourOfDay: Int, minute: Int): String? {
        try {
            // Only hour and minute are set, and the other fields keep the current time. The HH:mm
            // pattern does not print those fields, so 9 and 5 give "09:05".
            val instance = Calendar.getInstance()
            instance.apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, minute)
            }

            val simpleDateFormat = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
            val format = simpleDateFormat.format(instance.time)

            return format
        } catch (throwable : Throwable) {

        }
        return null
    }
}

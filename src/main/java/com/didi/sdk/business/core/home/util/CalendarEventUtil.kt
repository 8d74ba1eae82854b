/*
 * Converts a nullable calendar notice into a calendar event, or returns null if the location is
 * empty or the start, duration or remind time is missing.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo

fun CalendarNoticeInfo?.toCalendarEvent(): CalendarUtil.CalendarEvent? {
    if (this?.location.isNullOrEmpty()
        || this?.startTime == null
        || this.duration == null
        || this.remindTime == null){
        return null
    }
    val startTime = startTime!! * 1000
    val endTime = (this.startTime!! + duration!!) * 1000
    // For example, startTime 1000, duration 60 and remindTime 700 give start 1000000, end 1060000
    // and (1000 - 700) / 60 = 5.
    val remindAdvTime = ((this.startTime!! - remindTime!!) / 60).toInt()

    return CalendarUtil.CalendarEvent(
        title ?: "",
        location ?: "",
        startTime,
        endTime,
        remindAdvTime
    )
}

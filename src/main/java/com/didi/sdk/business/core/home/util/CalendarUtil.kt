package com.didi.sdk.business.core.home.util

/** The calendar kit's types: an event to put into the phone's calendar ([CalendarUtilV2] puts it there). */
object CalendarUtil {

    /** An event: its times in milliseconds, reminded [remindAdvTime] minutes before its start. */
    data class CalendarEvent(
        val title: String,
        val location: String,
        val startTime: Long,
        val endTime: Long,
        val remindAdvTime: Int
    )
}

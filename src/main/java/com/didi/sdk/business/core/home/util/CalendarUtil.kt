package com.didi.sdk.business.core.home.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import java.util.TimeZone

/**
 * The calendar kit's types: an event to put into the phone's calendar ([CalendarUtilV2] puts it there),
 * and the steps [AddCalendarLambda] takes to put one into the calendar [CalendarUtilV2] keeps.
 */
object CalendarUtil {

    /** An event: its times in milliseconds, reminded [remindAdvTime] minutes before its start. */
    data class CalendarEvent(
        val title: String,
        val location: String,
        val startTime: Long,
        val endTime: Long,
        val remindAdvTime: Int
    )

    /** The calendar to write into (made if missing), -1 if there is none. */
    fun queryAccountId(context: Context): Long {
        CalendarUtilV2.init(context)
        return CalendarUtilV2.checkAndAddCalendarAccount(context)
    }

    /** Inserts the event with its reminder into calendar [accountId]; its id, or null if the provider refused it. */
    fun insertEvent(context: Context, event: CalendarEvent, accountId: Long): Long? {
        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, event.title)
        values.put(CalendarContract.Events.EVENT_LOCATION, event.location)
        values.put(CalendarContract.Events.CALENDAR_ID, accountId)
        values.put(CalendarContract.Events.DTSTART, event.startTime)
        values.put(CalendarContract.Events.DTEND, event.endTime)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return null
        val eventId = ContentUris.parseId(uri)
        if (eventId <= 0) {
            return null
        }
        val reminder = ContentValues()
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId)
        reminder.put(CalendarContract.Reminders.MINUTES, event.remindAdvTime)
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        return eventId
    }

    /** Reports how adding an event ended: 0 added, 4 failed (with why). */
    fun updateStatus(status: Int, message: String = "") {
        EventTracker.getInstance().trackEvent(
            "hh_add_calendar_event_result_v2_bt",
            mapOf("result" to status, "description" to message)
        )
    }

    /** Keeps the calendar's id for the event (by its title and start). */
    fun saveEventId(context: Context, event: CalendarEvent, eventId: Long) {
        context.getSharedPreferences("hh_calendar_events", Context.MODE_PRIVATE).edit()
            .putLong("${event.title}_${event.startTime}", eventId).apply()
    }

    fun log(message: String) {
        Logger.getInstance().log(message)
    }
}

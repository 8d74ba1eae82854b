/*
 * Adds a reminder event to the device calendar through the CalendarContract provider, tracking
 * each outcome with a numeric result code. checkData validates its input, initialises the
 * preference store and calls addCalendarEvent. addCalendarEvent gets a calendar id from
 * checkAndAddCalendarAccount, which looks up a calendar by name and inserts one if none is found.
 * It then inserts the event row and an alert reminder for it. The id that is found or created is
 * written to shared preferences, so init must run before any lookup or insert.
 */
package com.didi.sdk.business.core.home.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.tools.utils.TextUtil
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * 日历工具类
 */
object CalendarUtilV2 {
    private val calendarUri: Uri = CalendarContract.Calendars.CONTENT_URI
    private val eventUri: Uri = CalendarContract.Events.CONTENT_URI
    private val reminderUri: Uri = CalendarContract.Reminders.CONTENT_URI

    private const val CALENDAR_DISPLAY_NAME = "运营活动2"//日历显示名称
    private const val CALENDARS_NAME = "hh_task_v2"//日历名称
    private const val CALENDARS_ACCOUNT_NAME = "运营活动2"//日历账户名称
    private const val CALENDARS_ACCOUNT_TYPE = "hh_task_list_v2"//用于识别本日历账户的账户类型

    private const val DIDI_CALENDAR_ACCOUNT_ID = "hh_calendar_account_id_v2"
    private const val PREFERENCE_NAME = "hh_calendar_v2"

    /**
     * Holds the preferences file backing calendarId; reading or writing calendarId before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sPrefs:SharedPreferences

    fun init(context: Context) {
        sPrefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Persisted calendar id, with -1 returned when nothing has been stored; checkCalendarAccount
     * and addCalendarAccount write it whenever they resolve an id.
     */
    private var calendarId: Long
        get() = sPrefs!!.getLong(DIDI_CALENDAR_ACCOUNT_ID, -1)
        set(id) {
            sPrefs!!.edit().putLong(DIDI_CALENDAR_ACCOUNT_ID, id).apply()
        }

    /**
     * Returns a calendar id of zero or more, reusing an existing calendar named CALENDARS_NAME
     * before creating one; -1 means both the lookup and the insert failed.
     */
    internal fun checkAndAddCalendarAccount(context: Context): Long {
        var id = checkCalendarAccount(context)
        if (id < 0) {
            id = addCalendarAccount(context)
            if (id < 0) {
                return -1
            }
        }
        return id
    }

    /**
     * Queries every calendar row, with no projection or selection, and scans for a NAME equal to
     * CALENDARS_NAME. The first match is stored and returned; a null cursor, an empty result or no
     * match gives -1.
     */
    private fun checkCalendarAccount(context: Context): Long {
        val cursor = context!!.contentResolver.query(
            calendarUri,
            null,
            null,
            null,
            null
        ) ?: return -1
        cursor.use {
            val count = it.count
            if (count > 0) {
                for (i in 0 until count) {
                    // The cursor starts before the first row, so it has to be moved before any
                    // column is read.
                    if (i == 0) {
                        it.moveToFirst()
                    } else {
                        it.moveToNext()
                    }
                    // getString can return null here, which just fails the comparison below.
                    val name2: String? = it.getString(it.getColumnIndex(CalendarContract.Calendars.NAME))
                    if (CALENDARS_NAME == name2) {
                        val id = it.getLong(it.getColumnIndex(CalendarContract.Calendars._ID))
                        calendarId = id
                        return id
                    }
                }
            }
        }
        return -1
    }

    /**
     * Builds the calendar row and inserts it as a sync adapter. The returned URI ends in the new
     * id, e.g. a URI ending in /calendars/7 gives 7, and that id is also persisted.
     */
    private fun addCalendarAccount(context: Context): Long {
        //日历使用本地时区
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        //日历名称
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        //账户名称
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        //账户类型
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        //显示的日历名称
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
        //账户可见,1表示true,在系统中会显示,0表示false
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        //日历的显示颜色
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLACK)
        //访问级别为所有者
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        //是否同步事件，1表示true,0表示false
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        //日历时区
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        //所有者账户
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_DISPLAY_NAME)
        //组织者不能响应
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        //存入的账户类型改为本地账户类型
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)

        // The provider accepts calendar inserts only with CALLER_IS_SYNCADAPTER set and the
        // account name and type given as query parameters; a null insert result makes this method
        // return -1.
        var calendarAccountUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            .build()
        val result = context!!.contentResolver.insert(calendarAccountUri, value) ?: return -1
        val id = ContentUris.parseId(result)
        calendarId = id
        return id
    }


    /**
     * 校验参数后添加日历提醒事件
     *
     * @param context
     * @param title
     * @param description
     * @param startTime
     * @param endTime
     * @param previousMinutes
     */
    fun checkData(context: Context?, title: String, description: String, startTime: Long, endTime: Long, previousMinutes: Int) {
        // Any exception from validation, init or the inserts is caught and tracked as result 99
        // with its message, so callers never see it thrown.
        try {
            if (null == context) {
                EventTracker.getInstance().trackEvent(
                        "hh_add_calendar_event_result_v2_bt",
                        mapOf("result" to 3)
                )
                return
            }
            //标题和时间不能为空
            if (TextUtil.isEmpty(title) || startTime <= 0 || endTime <= 0 || endTime < startTime) {
                // Equal start and end times pass, but a start of 2000 with an end of 1000 is
                // rejected with result 3, the same code as a null context.
                EventTracker.getInstance().trackEvent(
                        "hh_add_calendar_event_result_v2_bt",
                        mapOf("result" to 3)
                )
                return
            }
            // init must come before addCalendarEvent because the calendar lookup and insert write
            // calendarId into sPrefs.
            init(context)
            addCalendarEvent(context, title, description, startTime, endTime, previousMinutes)
        } catch (e: Exception) {
            EventTracker.getInstance().trackEvent(
                    "hh_add_calendar_event_result_v2_bt",
                    mapOf("result" to 99, "description" to e.localizedMessage)
            )
        }
    }


    /**
     * 插入日历提醒事件
     *
     * @param context
     * @param title
     * @param description
     * @param startTime
     * @param endTime
     * @param previousMinutes
     */
    private fun addCalendarEvent(context: Context, title: String, description: String, startTime: Long, endTime: Long, previousMinutes: Int) {
        // The calendar is looked up in the provider; it is created only when none is found.
        val calId = CalendarUtilV2.checkAndAddCalendarAccount(context)
        //创建日历事件时，使用本地时区
        val timeZone = TimeZone.getDefault()
        val jo = JSONObject()
        // A negative id means no calendar could be found or created, so result 4 is tracked and
        // nothing is inserted.
        if (calId < 0) {
            jo.put("code", 4)
            EventTracker.getInstance().trackEvent(
                    "hh_add_calendar_event_result_v2_bt",
                    mapOf("result" to 4)
            )
            return
        }
        // Passing the millis through Calendar yields the same values, so DTSTART and DTEND equal
        // startTime and endTime.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        //获取开始时间戳
        val beginTime = calendar.time.time
        calendar.timeInMillis = endTime
        //获取结束时间戳
        val finishTime = calendar.time.time
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        //日历账户id
        event.put(CalendarContract.Events.CALENDAR_ID, calId)
        event.put(CalendarContract.Events.STATUS, 1)
        event.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true)
        //开始时间
        event.put(CalendarContract.Events.DTSTART, beginTime)
        //结束时间
        event.put(CalendarContract.Events.DTEND, finishTime)

        // The event uses the same default zone ID that addCalendarAccount gives a newly created
        // calendar.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        var uri: Uri? = context?.contentResolver?.insert(eventUri, event)
        // A null URI or a parsed id of zero or less counts as failure, tracked as result 5, and no
        // reminder is added.
        if (uri == null || ContentUris.parseId(uri) <= 0) {
            Logger.getInstance().log(" CalendarUtils  addCalendarEvent fail")
            if (uri != null) {
                Logger.getInstance().log(" CalendarUtils newEvent id is " + ContentUris.parseId(uri))
            }
            jo.put("code", 5)
            EventTracker.getInstance().trackEvent(
                    "hh_add_calendar_event_result_v2_bt",
                    mapOf("result" to 5)
            )
        } else {
            // Result 0 is tracked before the reminder insert, so a later reminder failure records
            // both 0 and 7.
            jo.put("code", 0)
            EventTracker.getInstance().trackEvent(
                    "hh_add_calendar_event_result_v2_bt",
                    mapOf("result" to 0)
            )
            //事件提醒的设定
            val value = ContentValues()
            // Ties the reminder to the event just created through the id parsed from its URI.
            value.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri))
            //提前previousMinutes分钟提醒
            value.put(CalendarContract.Reminders.MINUTES, previousMinutes)
            // METHOD_ALERT asks for an on-device alert previousMinutes before DTSTART; a value of
            // 15, for example, alerts a quarter hour before the start.
            value.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            uri = context?.contentResolver?.insert(reminderUri, value)
            if (uri == null) {
                Logger.getInstance().log(" CalendarUtils  addCalendarEvent fail")
                EventTracker.getInstance().trackEvent(
                        "hh_add_calendar_event_result_v2_bt",
                        mapOf("result" to 7)
                )
            }
        }
    }
}

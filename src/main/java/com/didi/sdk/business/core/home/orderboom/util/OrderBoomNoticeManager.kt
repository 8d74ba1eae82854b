package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.CalendarUtilV2
import com.didi.sdk.business.core.home.util.toCalendarEvent

/**
 * The order-boom notices: a notice goes into the phone's calendar (times in seconds, reminded
 * at its remind time); one without a place or a time is refused.
 */
object OrderBoomNoticeManager {

    @JvmStatic
    fun add(info: CalendarNoticeInfo?, callback: HomeBusinessServiceProvider.OnAddNoticeCallback?) {
        val event = info.toCalendarEvent()
        if (event == null) {
            callback?.onResult(false)
            return
        }
        CalendarUtilV2.checkData(
            ApplicationHolder.getInstance().application,
            event.title,
            event.location,
            event.startTime,
            event.endTime,
            event.remindAdvTime
        )
        callback?.onResult(true)
    }
}

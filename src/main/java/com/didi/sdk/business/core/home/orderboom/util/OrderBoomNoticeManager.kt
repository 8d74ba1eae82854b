package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.CalendarUtilV2

/**
 * The order-boom notices: a notice goes into the phone's calendar (times in seconds, reminded
 * at its remind time); one without a place or a time is refused.
 */
object OrderBoomNoticeManager {

    @JvmStatic
    fun add(info: CalendarNoticeInfo?, callback: HomeBusinessServiceProvider.OnAddNoticeCallback?) {
        val start = info?.startTime
        val duration = info?.duration
        val remind = info?.remindTime
        if (info == null || info.location.isNullOrEmpty() || start == null || duration == null || remind == null) {
            callback?.onResult(false)
            return
        }
        CalendarUtilV2.checkData(
            ApplicationHolder.getInstance().application,
            info.title ?: "",
            info.location,
            start * 1000,
            (start + duration) * 1000,
            ((start - remind) / 60).toInt()
        )
        callback?.onResult(true)
    }
}

/*
 * Wraps adding one calendar event as a callable returning Result: it inserts the event under the
 * queried account, then stores status 0 and the event id, while any exception is logged, stored as
 * status 4 and returned as failure.
 */
package com.didi.sdk.business.core.home.util

import android.content.Context

class AddCalendarLambda(
    private val context: Context,
    private val event: CalendarUtil.CalendarEvent
) : () -> Result<Unit> {

    /**
     * 添加日历事件，出错时记录日志并更新状态
     */
    override fun invoke(): Result<Unit> {
        val result = runCatching {
            val accountId = CalendarUtil.queryAccountId(context)
            // A negative account id skips insertion, so the call still succeeds without changing
            // the status.
            if (accountId >= 0) {
                val eventId = CalendarUtil.insertEvent(context, event, accountId)
                if (eventId != null) {
                    CalendarUtil.updateStatus(0)
                    CalendarUtil.saveEventId(context, event, eventId)
                }
            }
        }
        // 有异常时记录失败信息
        result.exceptionOrNull()?.let {
            CalendarUtil.log("addCalendar fail, $it}")
            CalendarUtil.updateStatus(4, it.localizedMessage ?: "")
        }
        return result
    }
}

/*
 * Receives the departure-time result in the shape PsgStartTimeCallback delivers and decides
 * between failing the invite and showing a time picker. Null data passes the error message to
 * listener.onFail, while later validation failures report no message. Valid data becomes a picker
 * config whose selection goes to PsgStartTimeSelectListener, carrying the same order id, publish
 * params, seat count and gvid forward.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.PublishTravelParam
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.widget.SFCTimePicker
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.utils.ktx.ResourceUtils

/**
 * description ：通过时间选择器内容，决定弹出时间选择器还是提示邀约失败
 */
class PsgStartTimeDialogHandler(
    private val listener: OrderInviteManager.IInviteResultInnerListener,
    private val oid: String,
    private val param: PublishTravelParam?,
    private val seatCount: Int?,
    private val gvid: String?,
) :
    (SFCTimePickerResponse.Data?, String?) -> Unit {

    override fun invoke(timeDialogInfo: SFCTimePickerResponse.Data?, errmsg: String?) {
        if (timeDialogInfo == null) {
            Logger.instance().log("InviteTravelManager", "invite fail: call dGetSfcTimePicker api fail")
            listener.onFail(oid, false, errmsg)
            return
        }
        // The bounds come from timeList, not from range; a null or empty list gives null min and
        // max and fails the invite.
        val min = timeDialogInfo.timeList?.minOrNull()
        val max = timeDialogInfo.timeList?.maxOrNull()
        if (min == null || max == null) {
            Logger.instance().log("InviteTravelManager", "invite fail: departureRange start or end is null")
            listener.onFail(oid, false)
            return
        }
        //校验接口返回的timeRange的数据合法性
        if (min > max) {
            Logger.instance().log("InviteTravelManager", "invite fail: departureRange start > end")
            listener.onFail(oid, false)
            return
        }
        // A range start later than the latest slot in timeList fails the invite, for example start
        // 1000 with max 900; with no start, this check is skipped.
        timeDialogInfo.range?.start?.let { start ->
            if (start > max) {
                Logger.instance().log("InviteTravelManager", "invite fail: departureRange start > end")
                listener.onFail(oid, false)
                return
            }
        }
        // Falls back to the local invite title when the server title is null or empty.
        val title = if (StringUtil.isEmpty(timeDialogInfo.timePickerInfo?.title)) {
            ResourceUtils.getString(R.string.hh_sfc_home_departure_time_invite_title)
        } else {
            timeDialogInfo.timePickerInfo?.title
        }
        // The range end becomes the picker range, and the range start becomes its startMin.
        val config = SFCTimePicker.TimePickerConfig(
            title = title,
            range = timeDialogInfo.range?.end,
            defaultTime = timeDialogInfo.timePickerInfo?.defaultTime,
            timeSlot = timeDialogInfo.timeList,
            startMin = timeDialogInfo.range?.start
        )
        SFCTimePicker.show(config, dateSelect = null,
            PsgStartTimeSelectListener(listener, oid, param, seatCount, gvid))
    }


}

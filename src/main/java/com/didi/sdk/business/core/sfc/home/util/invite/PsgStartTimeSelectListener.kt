/*
 * Turns the departure time picked in the picker into an invite request for the same order.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.sfc.api.model.PublishTravelParam
import com.didi.sdk.business.core.sfc.home.widget.SFCTimePicker

/**
 * description ：监听出发时间选择
 */
class PsgStartTimeSelectListener(
    private val listener: OrderInviteManager.IInviteResultInnerListener,
    private val oid: String,
    private val param: PublishTravelParam?,
    private val seatCount: Int?,
    private val gvid: String?
) : SFCTimePicker.OnSelectTimeChangedListener {

    override fun onChanged(time: Long, displayName: String) {
        //在发起邀约时，再次检查下当前是否有接单缓存
        if (!BroadOrderManager.getInstance().orderHolder.hasNoOrder()) {
            Logger.instance().log(
                "InviteTravelManager",
                "invite fail: ordercache isn't null，grab order conflict"
            )
            listener.onFail(oid, false)
            return
        }
        // The picked time becomes the departure time; the address and POI fields are null when
        // param is null.
        val request = InviteParam(
            param?.fromAddress,
            param?.toAddress,
            time,
            seatCount,
            gvid, param?.fromPoiId, param?.toPoiId
        )
        OrderInviteManager.inviteTravel(oid, param, request)
    }
}

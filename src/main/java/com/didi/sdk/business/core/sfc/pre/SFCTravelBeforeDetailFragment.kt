/*
 * Drives the pre-trip detail screen on top of a base detail fragment, treating rootView as the
 * presenter that loads detail data and starts the trip. loadPageData asks that presenter for the
 * travel detail, and loadPageView fills the title, orders, invite card and tip from the result.
 * Clicks are throttled, handed to the base class, then routed to the invite-more page or the route
 * dialog, each with a tracking call. The confirm button asks for the order-serving permission
 * before the presenter begins the trip.
 */
package com.didi.sdk.business.core.sfc.pre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.InviteMoreApi
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.SFCMoreOperationManager
import com.didi.sdk.business.core.sfc.pre.util.SFCTravelRouteDialogManager
import com.didi.sdk.business.core.sfc.pre.util.TravelDetailTracker
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didichuxing.foundation.service.ServiceLoader

class SFCTravelBeforeDetailFragment : SFCBaseTravelBeforeDetailFragment() {

    override fun onCreateViewImpl(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The page view is tracked before the base class builds the layout, so it is logged even
        // if building the view fails.
        EventTracker.getInstance().trackPage("sfc_travel_detail")
        return super.onCreateViewImpl(inflater, container, savedInstanceState)
    }

    /**
     * Uses a non-null cast, so rootView must already be a presenter here; a null rootView or
     * another type throws instead of skipping the load.
     */
    override fun loadPageData() {
        (rootView as SFCTravelBeforeDetailPresenter).getTravelDetail()
    }

    private fun forwardInviteMorePage() {
        // The nullable casts let oid and travelId reach the invite-more page as null when rootView
        // is null.
        InviteMoreApi.getInstance().openInviteMore(this.activity, (rootView as SFCTravelBeforeDetailPresenter?)?.oid, (rootView as SFCTravelBeforeDetailPresenter?)?.travelId)
    }

    private fun forwardToMoreOperationPage() {
        SFCMoreOperationManager.getInstance().openMoreOperation(this.context, (rootView as SFCTravelBeforeDetailPresenter?)?.travelId)
        TravelDetailTracker.trackMoreOperatePage("sfc_travel_detail", (rootView as SFCTravelBeforeDetailPresenter?)?.oid, (rootView as SFCTravelBeforeDetailPresenter?)?.travelId)
    }

    private fun showPickupSendDialog() {
        SFCTravelRouteDialogManager.processTravelRouteShowDialog((rootView as SFCTravelBeforeDetailPresenter?)?.travelId)
    }

    override fun onClick(v: View?) {
        // Returning before super.onClick means rapid repeat taps also skip the base class's own
        // click handling.
        if (ClickUtils.isFastClick()) {
            return
        }
        super.onClick(v)
        when (v?.id) {
            // This id opens the invite-more page and records the tap with both oid and travelId.
            R.id.travel_before_detail_more_operate_tv -> {
                forwardInviteMorePage()
                TravelDetailTracker.trackMoreOperate("sfc_travel_detail", (rootView as SFCTravelBeforeDetailPresenter?)?.oid, (rootView as SFCTravelBeforeDetailPresenter?)?.travelId)
            }
            R.id.travel_before_detail_pickup_send_iv -> {
                showPickupSendDialog()
                TravelDetailTracker.trackPickupSendClick("sfc_travel_detail", (rootView as SFCTravelBeforeDetailPresenter?)?.travelId)
            }
        }
    }

    override fun loadPageView(detailInfo: SFCTravelBeforeDetailInfo?) {
        super.loadPageView(detailInfo)
        // The base class still handles a null detail, but this screen then leaves all of its views
        // unchanged.
        if (detailInfo == null) {
            return
        }
        // Once detail exists, the grab button is hidden and the title, detail and bottom areas are
        // shown.
        getSecurityGrabButton()?.visibility = View.GONE
        getTitleView()?.visibility = View.VISIBLE
        getDetailLayout()?.visibility = View.VISIBLE
        getBottomLayout()?.visibility = View.VISIBLE

        getTitleView()?.text = getTravelBtnText(detailInfo.travelInfo)

        getOrderView()?.setData(detailInfo.orderList, 1, (rootView as SFCTravelBeforeDetailPresenter?)?.travelId)

        // The avatar is shown only when inviteMoreFlag is exactly 1; a null travelInfo or any
        // other value hides it.
        getAvatarView()?.visibility = if (detailInfo.travelInfo?.inviteMoreFlag == 1) View.VISIBLE else View.GONE
        // The invite card's callback opens the more-operation page and logs that it was opened.
        getInviteMoreView()?.setData(detailInfo.travelInfo?.carpoolCardInfo) {
            forwardToMoreOperationPage()
        }
        getTravelTextView()?.text = detailInfo.travelInfo?.title
        // The tip is shown only for a non-empty orderTip, which is formatted with the access key
        // as its argument.
        if (!StringUtils.isEmpty(detailInfo.travelInfo?.orderTip)) {
            getTipView()?.visibility = View.VISIBLE
            getTipView()?.text = com.didi.sdk.tools.utils.StringUtils.format(detailInfo.travelInfo?.orderTip, AccessKeyProvider.getInstance().accessKey)
        } else {
            getTipView()?.visibility = View.GONE
        }

        loadAdditionalInfo(detailInfo)
    }

    /**
     * Falls back to the default string resource when travelInfo is null or btnText is null or
     * empty; for example, btnText "" yields the default text.
     */
    override fun getTravelBtnText(travelInfo: SFCTravelBeforeDetailInfo.TravelInfo?): String =
            travelInfo?.btnText?.takeIf { !StringUtils.isEmpty(it) } ?: getString(R.string.hh_sfc_travel_detail_page_btn_text_default)

    /**
     * beginTravel(0) runs only on grant, and denial does nothing. trackSend runs right
     * after the request is made, whatever the outcome.
     */
    override fun onClickConfirmBtn() {
        // The permission service is looked up again on every confirm click rather than cached.
        val permissionTracker = ServiceLoader.load(PermissionServiceProvider::class.java).get()
        permissionTracker.requestPermission(permissionTracker.permissionInfo.onOrderServing, object : PermissionServiceProvider.PermissionListener {
            override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
                (rootView as SFCTravelBeforeDetailPresenter?)?.beginTravel(0)
            }

            override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
            }
        })
        TravelDetailTracker.trackSend("sfc_travel_detail", (rootView as SFCTravelBeforeDetailPresenter?)?.oid, (rootView as SFCTravelBeforeDetailPresenter?)?.travelId)
    }
}

/*
 * Invite-detail page built on the base travel-before-detail fragment. It casts rootView to
 * SFCTravelBeforeDetailPresenter to read the order and travel ids and to ask for data.
 * loadPageView hides the base layout's text and container views, then shows and sets up the grab
 * button and the order list. loadPageData passes the grab button's cheat model to the presenter,
 * and createInvite later sends it with the invite.
 */
package com.didi.sdk.business.core.sfc.pre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.business.core.sfc.pre.track.SFCTrackHelper
import com.didi.sdk.business.view.button.SecurityGrabButton

class SFCInviteDetailFragment : SFCBaseTravelBeforeDetailFragment() {
    override fun onCreateViewImpl(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The event is logged before the base view is built, so it is recorded every time the view
        // is created.
        EventTracker.getInstance().trackEvent("sfc_order_detail")
        return super.onCreateViewImpl(inflater, container, savedInstanceState)
    }

    /**
     * The confirm button reloads the travel detail through the presenter. If rootView is null,
     * nothing happens.
     */
    override fun onClickConfirmBtn() {
        (rootView as SFCTravelBeforeDetailPresenter?)?.getTravelDetail()
    }

    override fun loadPageView(detailInfo: SFCTravelBeforeDetailInfo?) {
        super.loadPageView(detailInfo)
        // The base page load still runs when detailInfo is null; only this page's own setup is
        // skipped.
        val itemInfo = detailInfo ?: return
        val presenter = rootView as SFCTravelBeforeDetailPresenter?

        findLinearLayout()?.visibility = View.GONE
        findRelativeLayout()?.visibility = View.GONE
        findPrimaryText()?.visibility = View.GONE
        findSecondaryText()?.visibility = View.GONE

        findGrabButton()?.visibility = View.VISIBLE
        SecurityGrabButton.reset()
        // A null presenter gives the button a null order id and gives the order view a null travel
        // id.
        findGrabButton()?.setOrderId(presenter?.orderId)
        findGrabButton()?.setText(getTravelBtnText(itemInfo.travelInfo))
        findOrderView()?.setData(itemInfo.orderList, 0, presenter?.travelId)

        showOrderInfo(itemInfo)
    }

    override fun getTravelBtnText(travelInfo: SFCTravelBeforeDetailInfo.TravelInfo?): String {
        // Falls back to an empty label when travelInfo or its btnText is null.
        return travelInfo?.btnText ?: ""
    }

    override fun loadPageData() {
        val travelRoot = rootView as SFCTravelBeforeDetailPresenter?
        travelRoot?.setCheatInfo(findGrabButton()?.cheatModel?.toString())
        SFCTrackHelper.track("sfc_order_detail", travelRoot?.orderId, travelRoot?.travelId)
    }
}

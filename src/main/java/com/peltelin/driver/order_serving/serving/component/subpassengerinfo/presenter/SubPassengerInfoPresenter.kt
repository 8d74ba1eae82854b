/*
 * Shows and hides a secondary card for a serial order during a trip, driven by two system
 * broadcasts. A show broadcast stores the serial oid, makes the card visible with its title and
 * asks TripInfoService for the order's info. A cancel broadcast hides the card again. The host
 * calls setView, then onCreatePage, which resets the card to hidden, hands the presenter to the
 * view and registers the receiver. onDestroyPage unregisters the receiver, and onResumePage
 * refreshes chat from the cached order info.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.didi.sdk.business.api.IMServiceHolder
import com.didi.sdk.business.api.IMServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.request.TripInfoService
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.ISubPassengerInfoView
import com.peltelin.driver.order_serving.serving.util.FragmentNavigator
import com.peltelin.driver.order_serving.serving.util.ServingUtil
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse
import com.peltelin.driver.util.TrackUtils

/**
 * 定义一个presenter类
 */
class SubPassengerInfoPresenter(context: Context) {

    /**
     * Taken from the show broadcast's extra and used both for the info request and for the detail
     * page, so it is null until the first show broadcast arrives.
     */
    internal var mSerialOid: String? = null

    /**
     * 表示subview当前是否为展示状态  0隐藏，1显示
     */
    private var visibleStatus = STATUS_GONE

    /**
     * Stays null until setView is called, and every call reaches it through a safe call, so UI
     * updates made before then are skipped.
     */
    internal var view: ISubPassengerInfoView? = null

    /**
     * Stays null until onOrderInfoLoaded sets it, and onResumePage refreshes chat only when it is
     * non-null.
     */
    internal var serialOrderInfo: NTripInfoResponse.OrderInfo? = null
    /**
     * Set on each show broadcast, and nothing in this class sets it back to false, not even a
     * cancel.
     */
    internal var isSerialOrder: Boolean = false
    /**
     * Built once with this presenter and passed to every info request made for the serial oid.
     */
    internal val mOnGetSerialOrderInfoListener: OnGetOrderInfoListener = SerialOrderInfoListener(context, this);

    fun setView(view: ISubPassengerInfoView) {
        this.view = view
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Actions other than the two registered ones fall through the when untouched.
            when (intent.action) {
                "action_serial_received_view_show" -> {
                    TrackUtils.trackNextOrderCardShow()
                    isSerialOrder = true
                    // Null when the broadcast carries no such extra.
                    mSerialOid = intent.getStringExtra("param_serial_strive_oid")
                    visibleStatus = STATUS_VISIBLE
                    view?.setViewVisible(View.VISIBLE)
                    view?.setSubPsgTitleInfo(context.getString(R.string.hh_main_serial_finish_btn))
                    // With an empty oid the card is still shown, but no order info is requested.
                    if (!TextUtil.isEmpty(mSerialOid))
                        getTripOrderInfo(mSerialOid!!, mOnGetSerialOrderInfoListener);

                }
                "action_serial_order_canceled" -> updateGlobalDataAndView()
            }
        }
    }

    /**
     * Resetting first means the card starts hidden until a show broadcast arrives, and setView
     * must come before this call or the view never receives the presenter.
     */
    fun onCreatePage() {
        updateGlobalDataAndView()
        view?.setPresenter(this)
        registerBroadcast()
    }

    fun onResumePage() {
        if (serialOrderInfo != null) {
            // serialOrderInfo must also be an InvokeImParamsI, or this cast throws.
            IMServiceHolder.getProvider().refreshIM(serialOrderInfo as IMServiceProvider.InvokeImParamsI)
        }
    }

    fun onDestroyPage() {
        // Pairs with the registration in onCreatePage, so the receiver stays live only between the
        // two calls.
        BroadcastUtil.unregisterFromSystem(mReceiver)
    }

    fun forwardToSubTravelDetailPage(mContext: Context?) {
        TrackUtils.trackNextOrderCardClick()
        val bundle = Bundle()
        // May put a null oid when no show broadcast has arrived yet.
        bundle.putString("params_oid", mSerialOid)
        bundle.putString("params_travel_id", "")
        // mContext must be null or a FragmentNavigator; any other Context makes the cast throw.
        ServingUtil.navigate(TravelDetailFragment::class.java, bundle, mContext as FragmentNavigator?)
    }

    fun changeViewByNavStatus(isNav: Boolean) {
        // Only STATUS_VISIBLE switches the layout, and visibleStatus is STATUS_VISIBLE only while
        // the card is shown, so a hidden card keeps its current view type.
        if (visibleStatus == STATUS_VISIBLE) {
            view?.setViewType(
                if (isNav) ViewType.NAV_VIEW else ViewType.NOMAl_VIEW
            )
        }
    }

    /**
     * 注册广播
     */
    private fun registerBroadcast() {
        // These actions must match the branches of mReceiver's when.
        val actions: MutableList<String> = ArrayList()
        actions.add("action_serial_received_view_show")
        actions.add("action_serial_order_canceled")
        BroadcastUtil.registerToSystem(mReceiver, actions)
    }

    private fun dismissSubPsgView() {
        view?.setViewVisible(View.GONE)
    }

    private fun updateGlobalDataAndView() {
        // Resetting the status together with hiding the card keeps changeViewByNavStatus from
        // switching the layout of a hidden card.
        visibleStatus = STATUS_GONE
        dismissSubPsgView()
    }

    /**
     * 用于改变subview 的ui 在
     * @param content
     */
    private fun updateGlobalView(content: String) {
        view?.setSubPsgTitleInfo(content)
    }


    internal fun refreshIMButton(
        imParams: IMServiceProvider.InvokeImParamsI,
        imControlInfoParam: IMServiceProvider.ContactBtnControlInfo?
    ) {
        var imControlInfo = imControlInfoParam
        // When IM is disabled, the given control info is replaced with ContactBtnControlInfo(3)
        // and no session id is set. Otherwise the session id is set and the caller's control info,
        // possibly null, is passed on.
        if (!IMServiceHolder.getProvider().isIMEnabled()) {
            imControlInfo = IMServiceProvider.ContactBtnControlInfo(3)
        } else {
            view?.setIMSessionId(
                IMServiceHolder.getProvider()
                    .getSessionId(imParams)
            )
        }
        view?.setContactBtnInfo(imControlInfo)
    }

    /**
     * 根据行程id获取订单信息
     * @param oid
     * @param listener
     */
    internal fun getTripOrderInfo(oid: String, listener: OnGetOrderInfoListener) {
        val request = TripInfoService()
        // Each call makes a new service, and the callback carries the listener, this presenter and
        // the oid.
        request.getTripInfo(oid, "", TripOrderInfoCallback(listener, this, oid));
    }

    /**
     * A request reports its outcome through this listener, either with the loaded order or as a
     * failure.
     */
    internal interface OnGetOrderInfoListener {
        fun onSuccess(order: NTripInfoResponse.OrderInfo)
        fun onFail()
    }

    companion object {
        /** Refreshes the card's contact button for the order the serial order's info named. */
        internal fun handleImControlInfo(presenter: SubPassengerInfoPresenter, order: IMServiceProvider.ImOrderInfo,
                                         controlInfo: IMServiceProvider.ContactBtnControlInfo?) =
            presenter.refreshIMButton(order, controlInfo)

        internal fun getView(presenter: SubPassengerInfoPresenter): ISubPassengerInfoView? = presenter.view

        /** Keeps the serial order's info (none when it could not be had) for the chat refresh on resume. */
        internal fun onOrderInfoLoaded(presenter: SubPassengerInfoPresenter, orderInfo: NTripInfoResponse.OrderInfo?) {
            // A null value clears the cache, so the next resume skips the chat refresh.
            presenter.serialOrderInfo = orderInfo
        }

        /**
         * subPsg状态可见
         */
        const val STATUS_VISIBLE = 1

        /**
         * subPsg状态不可见
         */
        const val STATUS_GONE = 0
    }
}

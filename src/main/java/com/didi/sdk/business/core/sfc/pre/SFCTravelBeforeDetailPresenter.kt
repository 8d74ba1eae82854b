/*
 * Presenter behind the travel-before-detail and invite-detail pages. onCreatePage reads the travel
 * id, order id and token from the arguments, then registers a local broadcast receiver, a push
 * listener and an invite-result listener. onDestroy unregisters all three. getTravelDetail and
 * getInviteDetail load the detail through SFCTravelBeforeDetailBiz; a successful load is stored in
 * mDetailInfo, may fill in missing ids, and is shown by the view. Cancel and paid events close the
 * page only when their oid belongs to the loaded travel. beginTravel starts the trip and then runs
 * a security check; a failed start goes through handleIntercept.
 */
package com.didi.sdk.business.core.sfc.pre

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.IMServiceManager
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.serving.GoServingProcessor
import com.didi.sdk.business.api.serving.model.OrderI
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptInfo
import com.didi.sdk.business.core.sfc.api.SFCApiManager
import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.pre.api.SFCTravelBeforeDetailBiz
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.business.view.base.PresenterGroup
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.StringUtils

/**
 * 出发前行程详情 + 行程邀请详情
 */
class SFCTravelBeforeDetailPresenter(context: Context?, arguments: Bundle?) : PresenterGroup<SFCBaseTravelBeforeDetailFragment?>(context, arguments),
    IOnInviteResultListener, SFCTravelPushManager.OnTravelPushListener {

    companion object {
        const val TAG = "TravelBeforeDetailMapPresenter -> "
    }

    /**
     * Both ids come first from the page arguments. updatePageData fills either one from the loaded
     * detail only while it is still null or empty.
     */
    private var mTravelId: String? = null
    private var mOid: String? = null
    private var mOrderToken: String? = null
    /**
     * Set by the invite fragment's loadPageData and read only by createInvite.
     */
    private var mCheatInfo: String? = null
    /**
     * Holds the last successful detail load and stays null until then. While it is null,
     * isContainsOid returns false and dealOderCancelImClose sends nothing.
     */
    private var mDetailInfo: SFCTravelBeforeDetailInfo? = null
    private var mRequestBiz: SFCTravelBeforeDetailBiz? = null
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.getInstance().debug(TAG, "onReceive action: = ${intent.action}")
            if (StringUtils.isEmpty(intent.action)) {
                return
            }
            when (intent.action) {
                "action_pick_passenger_again_confirm" -> beginTravel(1)
                "action_order_canceled_by_driver" -> {
                    val oid = intent.getStringExtra("params_oid")
                    // The IM cancel message goes out first, for every matching order. Then the
                    // page closes if the oid belongs to this travel.
                    dealOderCancelImClose(oid)
                    dealOrderRefresh(oid)
                }

                "action_order_change_route" -> mView?.closePage()
            }
        }
    }

    protected override fun onCreatePage(arguments: Bundle?) {
        // initData runs before any registration, so mRequestBiz and the ids are already set when a
        // broadcast or push can reach beginTravel or the oid checks.
        initData(arguments)
        registerReceiver()
        SFCTravelPushManager.registerListener(this)
        SFCApiManager.getInstance().inviteService.registerInviteResultListener(this)
    }

    protected override fun onResume() {
        mView?.closePage()
    }

    protected override fun onDestroy() {
        // Removes the three registrations made in onCreatePage, in reverse order.
        SFCApiManager.getInstance().inviteService.unregisterInviteResultListener(this)
        SFCTravelPushManager.unregisterListener(this)
        unregisterReceiver()
    }

    private fun initData(arguments: Bundle?) {
        mTravelId = arguments?.getString("params_travel_id")
        mOid = arguments?.getString("params_oid")
        mOrderToken = arguments?.getString("params_token")
        mRequestBiz = SFCTravelBeforeDetailBiz()
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_order_change_route")
        intentFilter.addAction("action_order_canceled_by_driver")
        intentFilter.addAction("action_pick_passenger_again_confirm")
        BroadcastUtil.registerToLocal(mReceiver, intentFilter)
    }

    private fun unregisterReceiver() {
        BroadcastUtil.unregisterFromLocal(mReceiver)
    }

    /**
     * Example: with oidList ["a", "b"], "a" gives true. An empty oid, a missing detail or a null
     * list gives false.
     */
    private fun isContainsOid(oid: String?): Boolean {
        if (StringUtils.isEmpty(oid)) {
            return false
        }
        val oidList = mDetailInfo?.travelInfo?.oidList
        return if (oidList != null) {
            oidList.contains(oid)
        } else false
    }

    private fun dealOrderRefresh(oid: String?) {
        if (isContainsOid(oid)) {
            mView?.closePage()
        }
    }

    private fun dealOderCancelImClose(oid: String?) {
        // Only non-empty oids are matched. Each order in the list whose oid equals the given oid
        // gets its own cancel message.
        if (StringUtils.isEmpty(oid)) {
            return
        }
        mDetailInfo?.orderList?.let {
            for (data in it) {
                if (StringUtils.isEqual(data.oid, oid)) {
                    IMServiceManager.getInstance().sendCancelMessage(data)
                }
            }
        }
    }

    private fun updatePageData(result: SFCTravelBeforeDetailInfo?) {
        // The new detail replaces the old one even when it is null.
        mDetailInfo = result
        // Ids from the arguments win. For example, arguments with travel id T and no oid keep T
        // and take the oid of the first order in the list; an empty list leaves mOid null.
        if (mTravelId == null || StringUtils.isEmpty(mTravelId)) {
            mTravelId = mDetailInfo?.travelInfo?.travelId
        }
        if (mOid == null || StringUtils.isEmpty(mOid)) {
            mOid = mDetailInfo?.orderList?.firstOrNull()?.oid
        }
    }

    val travelId: String?
        get() {
        return mTravelId
    }

    val oid: String?
        get() {
        return mOid
    }

    /** The order's id, as the invite detail names it. */
    val orderId: String?
        get() = mOid

    /** The touch that pressed the invite detail's grab button, sent with the invite. */
    fun setCheatInfo(cheatInfo: String?) {
        mCheatInfo = cheatInfo
    }

    fun getTravelDetail() {
        // At least one id is needed to request the detail. Once the request is sent, the loading
        // shown below is hidden on both the response and the error path.
        if (StringUtils.isEmpty(mTravelId) && StringUtils.isEmpty(mOid)) {
            return
        }
        ApiNavigator.getInstance().showLoading()
        mRequestBiz?.doGetTravelBeforeDetailInfo(mTravelId, mOid, object : NetCallback<SFCTravelDetailResponse> {
            override fun onReceiveResponse(cityId: String, entity: SFCTravelDetailResponse?) {
                handleTravelDetail(cityId, entity as SFCTravelDetailResponse?)
            }

            override fun onReceiveError(cityId: String, error: BaseNetResponse?) {
                ApiNavigator.getInstance().hideLoading()
                ToastManager.getInstance().showToast(error?.errmsg)
            }

            fun handleTravelDetail(cityId: String?, data: SFCTravelDetailResponse?) {
                ApiNavigator.getInstance().hideLoading()
                // Only errno 0 with non-null data counts as success. Any other response shows its
                // errmsg, and a null response shows a null message.
                if (data != null && (data.errno == 0)) {
                    updatePageData(data.detailInfo)
                    mView?.showDetail(data.detailInfo)
                    return
                }
                ToastManager.getInstance().showToast(data?.errmsg)
            }
        })
    }

    /**
     * The local broadcast "action_pick_passenger_again_confirm" calls this with a flag of 1. A
     * travel id is required.
     */
    fun beginTravel(confirmTravelFlag: Int) {
        if (StringUtils.isEmpty(mTravelId)) {
            Logger.getInstance().debug(TAG, "travel_id == null")
            return
        }
        ApiNavigator.getInstance().showLoading()
        mRequestBiz?.doBeginTravel(mTravelId, confirmTravelFlag, object : NetCallback<SFCBeginTravelResponse> {
            override fun onReceiveResponse(cityId: String, entity: SFCBeginTravelResponse?) {
                handleBeginTravel(cityId, entity as SFCBeginTravelResponse?)
            }

            override fun onReceiveError(cityId: String, error: BaseNetResponse?) {
                ApiNavigator.getInstance().hideLoading()
                ToastManager.getInstance().showToast(error?.errmsg)
                // The begin result is reported on both paths: here with the error's errno, and in
                // handleBeginTravel with the response's errno.
                SFCTravelBeforeDetailTrack.reportBeginTravel(mTravelId, error?.errno)
            }

            fun handleBeginTravel(cityId: String?, data: SFCBeginTravelResponse?) {
                ApiNavigator.getInstance().hideLoading()
                SFCTravelBeforeDetailTrack.reportBeginTravel(mTravelId, data?.errno)
                if (data != null && data.errno == 0) {
                    // Even a successful start stops here unless both ids are known. That empty
                    // check is what makes mOid non-null for the !! below.
                    if (StringUtils.isEmpty(mOid) || StringUtils.isEmpty(mTravelId)) {
                        Logger.getInstance().debug(TAG, "oid or travelId == null")
                        return
                    }
                    ServingManager.getInstance().securityApi.checkSecurity(mOid!!, mTravelId, true, BeginTravelSecurityListener(this@SFCTravelBeforeDetailPresenter))
                } else {
                    Logger.getInstance().debug(TAG, "beginTravel onReceiveResponse errno = ${data?.errno}")
                    // Any non-zero or null response goes to the intercept flow, with the server's
                    // errmsg as the fallback toast.
                    handleIntercept(data?.interceptModel, data?.errmsg)
                }
            }
        })
    }

    private fun handleIntercept(model: InterceptModel?, errMsg: String?) {
        // 弹窗按钮点击时忽略车脸认证错误
        model?.let {
            // Every button of the intercept dialog gets the same ignore flag. Nothing happens when
            // the model, its dialog or its button list is null.
            it.dialogInfo?.button?.let { dialogBtnInfo ->
                for (info in dialogBtnInfo) {
                    val behaviorParams = DialogServiceProvider.DialogInfo.DialogButtonInfo.LocalBehaviorParams()
                    behaviorParams.isCarFaceVerifyErrorIgnore = true
                    info.localBehaviorParams = behaviorParams
                }
            }
        }
        // The InterceptInfo is built even when the model is null. The toast shows only when
        // CarStatusApi.intercept returns false.
        val request = InterceptInfo.Builder()
            .build(model)
        val isHandle = CarStatusApi.getInstance().intercept(request)
        if (!isHandle) {
            ToastManager.getInstance().showToast(errMsg)
        }

    }

    fun createInvite(securityStr: String?) {
        // The invite is built from the first order in the loaded detail: its oid, phone and role.
        // With no orders, the oid is an empty string and phone and role are null.
        val oid = mDetailInfo?.orderList?.firstOrNull()?.oid ?: ""
        val requestBuilder = InviteParam.Builder()
        requestBuilder.setPhone(mDetailInfo?.orderList?.firstOrNull()?.phone)
        requestBuilder.setTravelId(mDetailInfo?.travelInfo?.travelId)
        requestBuilder.setRole(mDetailInfo?.orderList?.firstOrNull()?.role)
        requestBuilder.setConfirmInfo(mDetailInfo?.confirmInfo)
        requestBuilder.setSecurityStr(securityStr)
        requestBuilder.setCheatInfo(mCheatInfo)
        val request = requestBuilder.build(oid)
        // This one-off listener dismisses the page when the invite finishes, just as the
        // registered onInviteFinish does.
        SFCApiManager.getInstance().inviteService.inviteAndJumpTravelDetail(request, object : IOnInviteResultListener {
            override fun onInviteFinish() {
                mView?.dismissPage()
            }
        })
    }

    /**
     * Same flow as getTravelDetail, but it also sends mOrderToken and calls doGetInviteDetailInfo.
     */
    fun getInviteDetail() {
        if (StringUtils.isEmpty(mTravelId) && StringUtils.isEmpty(mOid)) {
            return
        }
        ApiNavigator.getInstance().showLoading()
        mRequestBiz?.doGetInviteDetailInfo(mTravelId, mOid, mOrderToken, object : NetCallback<SFCTravelDetailResponse> {
            override fun onReceiveResponse(cityId: String, entity: SFCTravelDetailResponse?) {
                handleTravelDetail(cityId, entity as SFCTravelDetailResponse?)
            }

            override fun onReceiveError(cityId: String, error: BaseNetResponse?) {
                ApiNavigator.getInstance().hideLoading()
                ToastManager.getInstance().showToast(error?.errmsg)
            }

            fun handleTravelDetail(cityId: String?, data: SFCTravelDetailResponse?) {
                ApiNavigator.getInstance().hideLoading()
                if (data != null && (data.errno == 0)) {
                    updatePageData(data.detailInfo)
                    mView?.showDetail(data.detailInfo)
                    return
                }
                ToastManager.getInstance().showToast(data?.errmsg)
            }
        })
    }

    override fun onInviteFinish() {
        mView?.dismissPage()
    }

    override fun onReceiveOrderCancel(model: OrderCancelModel) {
        // The IM cancel runs before the ownership check. It only matches orders already in
        // mDetailInfo.
        dealOderCancelImClose(model.oid)
        if (!isContainsOid(model.oid)) {
            return
        }
        // The toast and the spoken text are given only for orders in this travel, and only when
        // they are non-empty.
        if (!StringUtils.isEmpty(model.text)) {
            ToastManager.getInstance().showToast(model.text)
        }
        if (!StringUtils.isEmpty(model.tts)) {
            ColorResolver.getInstance().notify(model.tts)
        }
        dealOrderRefresh(model.oid)
    }

    override fun onReceiveOrderPaid(model: OrderPaidModel) {
        // A paid order closes the page only if its oid is in the loaded travel.
        dealOrderRefresh(model.oid)
    }

    /**
     * Order-processing callback that holds the presenter. Getting the order detail reloads the
     * page through the presenter's view, and onFail does nothing.
     */
    class BeginTravelOrderCallback(private val presenter: SFCTravelBeforeDetailPresenter) : GoServingProcessor.OrderProcessToServingCallback {
        override fun onFail() {

        }

        override fun onGetOrderDetail(orderI: OrderI) {
            (presenter.view as SFCBaseTravelBeforeDetailFragment?)?.reloadDetail()
        }
    }
}

/*
 * Runs an order invite from request to result: a request with a non-empty oid either opens the car
 * and seat dialog or, when a gvid is given, goes straight to fetching the start-time picker data.
 * Once a time is chosen, inviteTravel starts a striver against the order. Results arrive through
 * the broad-order strive listener or the handle functions, and all of them end in
 * handleInviteSuccess or handleInviteFail. Those notify the caller's listener and the registered
 * listeners. Then performInviteFinish removes the strive listener, stops the striver, clears the
 * stored state and hides loading. A new request fails at once while the striver is serving.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.StriveOrderModel
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener
import com.didi.sdk.business.core.sfc.api.interfaces.IOrderInviteManager
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.api.model.PublishTravelParam
import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import com.didi.sdk.tools.utils.ktx.getAppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object OrderInviteManager: IOrderInviteManager {
    private const val TAG = "InviteTravelManager"

    private var mInviteResultInnerListener: InviteResultInnerListener? = null

    /**
     * The set is backed by a ConcurrentHashMap, so adds and removes may come from other threads,
     * and a listener added twice is held once.
     */
    internal val mInviteResultListeners: MutableSet<IOnInviteResultListener> = Collections.newSetFromMap(ConcurrentHashMap<IOnInviteResultListener, Boolean>())

    /**
     * Non-null only from startInvite until performInviteFinish; its isServing flag is what rejects
     * a new invite.
     */
    private var mInviteOrderStriver: SfcInviteOrderStriver? = null

    override fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener?) {
        val inviteResultInnerListener = InviteResultInnerListener(listener)
        // The busy case returns without replacing mInviteResultInnerListener, so the running
        // invite keeps its listener. Passing hasIntercept false makes the failure message show.
        if (mInviteOrderStriver != null && mInviteOrderStriver!!.isServing) {
            inviteResultInnerListener.onFail(param?.oid ?: "", false)
            return
        }
        if (!checkInviteParam(param)) {
            inviteResultInnerListener.onFail(param?.oid ?: "", false)
            return
        }
        // Stored so the handle functions, which receive no listener, can report back;
        // performInviteFinish clears it.
        mInviteResultInnerListener = inviteResultInnerListener

        // Without a gvid the car and seat count are chosen first
        if (StringUtil.isEmpty(param?.gvid)) {
            startCarAndSeatInfo(param, inviteResultInnerListener)
        } else {
            startSelectPsgStartTime(param, null, null, inviteResultInnerListener)
        }
    }

    override fun registerInviteResultListener(listener: IOnInviteResultListener) {
        mInviteResultListeners.add(listener)
    }

    override fun unregisterInviteResultListener(listener: IOnInviteResultListener) {
        mInviteResultListeners.remove(listener)
    }

    /**
     * Fans one result out to the caller's listener first and then to the registered listeners.
     */
    private class InviteResultInnerListener(private val listener: IOnInviteResultListener?) : IInviteResultInnerListener {
        override fun onFail(oid: String, hasIntercept: Boolean, errmsg: String?) {
            // When car status intercepted the failure, no message is shown and no listener, not
            // even the caller's, is told.
            if (hasIntercept) return
            val message = if (StringUtil.isEmpty(errmsg)) ResourceUtils.getString(R.string.hh_sfc_invite_fail) else errmsg
            Schedulers.postDelayed(ShowMessageAction(message), 100L)
            listener?.onInviteError()
            // toList copies the set first, so a listener may unregister itself while it is being
            // called.
            mInviteResultListeners.toList().forEach {
                it.onInviteError()
            }
        }

        override fun onSuccess(oid: String) {
            listener?.onInviteFinish()
            mInviteResultListeners.toList().forEach {
                it.onInviteFinish()
            }
            // Falls back to the application context when no activity is on top of the stack.
            SFCTravelBeforeDetailActivity.start(ActivityStackManager.getInstance().getTopActivity() ?: getAppContext(), "", oid)
        }
    }

    private fun requestPsgStartTimeDialogInfo(oid: String, block: (SFCTimePickerResponse.Data?, errmsg: String?) -> Unit) {
        ApiNavigator.getInstance().showLoading()
        // The request runs as a coroutine on the main dispatcher in GlobalScope, so it is tied to
        // no screen's lifetime.
        GlobalScope.launch(Dispatchers.Main, block = PsgStartTimeRequest(oid, block))
    }

    internal fun startSelectPsgStartTime(param: InviteParam?, gvid: String?, seatCount: Int?, listener: IInviteResultInnerListener) {
        // A missing param gives an empty oid here instead of stopping the flow.
        val oid = param?.oid ?: ""
        requestPsgStartTimeDialogInfo(oid, PsgStartTimeDialogHandler(listener, oid, param, seatCount, gvid))
    }

    private fun startCarAndSeatInfo(param: InviteParam?, listener: IInviteResultInnerListener) {
        val confirmInfo = param?.confirmInfo
        // This is the first car flagged selected, or null when the list is missing or none is
        // flagged. The dialog also gets the seat info's count as maximum and the param's seat
        // count as preset.
        val hasSelectedCar = param?.confirmInfo?.carList?.find {
            it.selected
        }
        val maxSeatCount = param?.confirmInfo?.seatInfo?.seatCount
        SFCTravelConfirmDialog.show(confirmInfo, hasSelectedCar, maxSeatCount, param?.seatCount, StartCarAndSeatInfoListener(param, listener))
    }

    internal fun startInvite(inviteOrder: InviteOrder) {
        ApiNavigator.getInstance().showLoading()
        // The listener is added before the striver starts, so a result delivered during start
        // still reaches it.
        registerStriveOrderResultListener()
        mInviteOrderStriver = SfcInviteOrderStriver()
        mInviteOrderStriver?.start(inviteOrder, OrderInviteStartCallback())
    }

    private fun checkInviteParam(param: InviteParam?): Boolean {
        // Only the oid is checked; a null param fails here too, since its oid reads as null.
        if (StringUtil.isEmpty(param?.oid)) {
            Logger.getInstance().e(TAG, "invite fail, oid is empty")
            return false
        }

        return true
    }

    private val broadOrderResultListener: StriveOrderModel.StriveResultListener =
        object : StriveOrderModel.StriveResultListener {

            override fun onStriveFail(result: BroadOrderStriveResult) {
                handleInviteFail(SFCInviteOrderStriveResult.from(result))
            }

            override fun onOrderCancelled(result: BroadOrderResultCancelled) {
                handleInviteFail(SFCInviteOrderStriveResult.from(result))
            }

            override fun onStriveRefused(result: BroadOrderStriveResult) {
                handleInviteFail(SFCInviteOrderStriveResult.from(result))
            }

            override fun onStriveSuccess(result: BroadOrderStriveResult) {
                handleInviteSuccess(result.orderID)
            }

            override fun onStriveError(result: BroadOrderStriveResult) {
                handleInviteFail(SFCInviteOrderStriveResult.from(result))
            }
        }

    internal fun handleInviteFail(result: SFCInviteOrderStriveResult?) {
        // A null result gives an empty order id to the listener and errno -1 to tracking.
        val hasIntercept = CarStatusApi.getInstance().interceptIfNeeded(result?.oid)
        // Notifying must come before performInviteFinish, which nulls the stored listener; in the
        // other order the result would be dropped.
        mInviteResultInnerListener?.onFail(result?.orderID ?: "", hasIntercept, result?.errmsg)
        performInviteFinish()
        addTrackEvent(result?.orderID, result?.errno ?: -1)
    }

    internal fun handleInviteSuccess(oid: String?) {
        mInviteResultInnerListener?.onSuccess(oid ?: "")
        performInviteFinish()
        addTrackEvent(oid, 0)
    }

    /** The invite's strive answered: won goes to the travel's detail, anything else fails the invite. */
    internal fun handleStriveResult(result: SFCInviteOrderStriveResult?) {
        // A null result is not SUCCESS, so it takes the fail path with an empty id and code -1.
        if (result?.striveOrderResultCode == StriveOrderResultCode.SUCCESS) {
            handleInviteSuccess(result.orderID)
        } else {
            handleInviteFail(result)
        }
    }

    /** The invited order was cancelled while the invite ran. */
    internal fun handleOrderCanceled(oid: String?) {
        handleInviteFail(SFCInviteOrderStriveResult().also {
            it.orderID = oid
            it.resultCode = StriveOrderResultCode.ORDER_CANCEL
        })
    }

    /** The car and seats chosen, the passenger's start time is picked next. */
    internal fun confirmCarAndSeat(param: InviteParam?, gvid: String?, seatCount: Int?, listener: IInviteResultInnerListener?) {
        // A null listener ends the flow here with no callback and no message.
        listener ?: return
        startSelectPsgStartTime(param, gvid, seatCount, listener)
    }

    /** The start time picked, the invite goes out for the order, on the param's travel. */
    internal fun inviteTravel(oid: String, param: PublishTravelParam?, request: com.didi.sdk.business.core.sfc.home.util.invite.InviteParam) {
        // With the safe cast, a PublishTravelParam that is not an InviteParam gives a null
        // travelId instead of throwing. The request supplies time, seat count and gvid.
        val invite = param as? InviteParam
        startInvite(InviteOrder(oid, invite?.travelId, request.time, request.seatCount, request.gvid))
    }

    /**
     * Success sends code 0 and failures send errno, with a null code becoming -1.
     */
    private fun addTrackEvent(oid: String?, code: Int?) {
        EventTracker.getInstance().trackEvent(
            "hh_tech_sfc_grab_result_ck", mapOf(
                "oid" to oid,
                "code" to (code ?: -1),
            )
        )
    }

    /**
     * Runs on success and failure alike and resets all invite state, so isServing no longer blocks
     * new requests. It also releases the broad-order detail and hides loading.
     */
    private fun performInviteFinish() {
        unregisterStriveOrderResultListener()
        mInviteOrderStriver?.stop()
        mInviteOrderStriver = null
        mInviteResultInnerListener = null

        BroadOrderApi.getInstance().orderDetail.release()
        ApiNavigator.getInstance().hideLoading()
    }

    private fun registerStriveOrderResultListener() {
        BroadOrderApi.getInstance().orderDetail.addListener(broadOrderResultListener);
    }

    private fun unregisterStriveOrderResultListener() {
        BroadOrderApi.getInstance().orderDetail.removeListener(broadOrderResultListener);
    }

    /**
     * errmsg defaults to null, which InviteResultInnerListener.onFail replaces with the generic
     * invite-failure string.
     */
    interface IInviteResultInnerListener {
        fun onFail(oid: String, hasIntercept: Boolean, errmsg: String? = null)
        fun onSuccess(oid: String)
    }
}

package com.peltelin.driver.order_serving.serving.component.serial.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.broadorder.api.BroadOrderServiceProvider
import com.didi.sdk.business.core.broadorder.BroadOrderRetryHelper
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse
import com.didi.sdk.business.core.broadorder.model.OrderCache as BroadOrderResultCallbacks
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel
import com.didi.sdk.business.core.broadorder.view.util.BroadOrderResultDispatcher as BroadOrderDialog
import com.didi.sdk.business.core.broadorder.view.util.MutualExclusionLogic
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton
import com.didi.sdk.business.view.tools.ButtonStyleUtils as ViewStyleHelper
import com.didi.sdk.foundation.tools.getDimen as getAsDimensionPixel
import com.didi.sdk.tools.utils.ktx.getAsString
import com.didi.sdk.tools.utils.mutex.ButtonMutex
import com.didi.sdk.tools.utils.FastClickUtil as FastClick
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.track.SerialTracker
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.OrderManager as LoadingHelper
import com.peltelin.driver.order_serving.serving.util.SerialOrderUtils
import com.peltelin.driver.util.DriverTracker as DriverTrack
import com.peltelin.driver.util.StringUtils

class SerialOrderView(val context: Context?, val container: ViewGroup?) : ISerialOrderView,
    BroadOrderViewModel.CountDownListener {
    private lateinit var mPresenter: SerialOrderPresenter
    private lateinit var mBroadOrderViewModel: BroadOrderViewModel
    private lateinit var mConfirmBtn: BroadOrderButton
    private lateinit var mCancelBtn: BroadOrderButton
    private var mIsStriveSucceed = false

    private var mIsLoading: Boolean = false

    private lateinit var mSerialCardView: SerialOrderCardView
    private val mMutualExclusionLogic: MutualExclusionLogic = MutualExclusionLogic()


    /**
     * Every strive outcome other than success, including cancel, error and finish, goes through
     * striveFailed, so presenter state is reset and the failure dialog is shown in each case.
     * hideLoading runs first in every callback so that the isLoading guard lets later taps
     * through.
     */
    private val mBroadOrderResultListener = object : BroadOrderResultCallbacks.Listener {

        override fun onStriveSucceed(result: BroadOrderStriveResult) {
            // Set before the success handling so that a later performGrabOrder on a speed order
            // skips the PK-fail dialog.
            mIsStriveSucceed = true
            hideLoading()
            // Falls back to the local success text when the result carries no TTS, and to an empty
            // string when there is no context either.
            striveSuccess(result.tts ?: context?.getString(R.string.hh_main_serial_strive_suc_tts)
            ?: "", result.orderID)
        }

        override fun onStriveFailed(result: BroadOrderStriveResult) {
            hideLoading()
            striveFailed(result)
        }

        override fun onOrderCanceledFromPush(result: BroadOrderResultCancelled) {
            hideLoading()
            val newResult = BroadOrderResultCancelled.convertStriveResult(result)
            striveFailed(newResult)
        }

        override fun onOrderCanceled(result: BroadOrderStriveResult) {
            hideLoading()
            striveFailed(result)
        }

        override fun onOrderStrived(result: BroadOrderStriveResult) {
            hideLoading()
            striveFailed(result)
        }

        override fun onRefuseSucceed(result: BroadOrderRefuseResponse) {
            hideLoading()
            refuseSuccess(result)
        }

        override fun onRefuseFailed(result: BroadOrderRefuseResponse) {
            hideLoading()
            ToastManager.getInstance().showToast(result.errmsg ?: "")
        }
    }


    override fun onCreate() {
        // onCreate must run before any other member that touches mBroadOrderViewModel; the
        // ViewModel is scoped to the activity, so every view created in the same FragmentActivity
        // shares one instance and its retry helper.
        require(context is FragmentActivity) { "The type of context must be FragmentActivity." }
        mBroadOrderViewModel = ViewModelProvider(context).get(BroadOrderViewModel::class.java)
        mBroadOrderViewModel.setRetryHelper(BroadOrderRetryHelper())
    }

    override fun onDestroy() {
        removeAllZhipaiPushObservers()
        val isSpeedOrder = BroadOrderServiceProvider.getInstance().isSpeedOrder()
        if (isSpeedOrder) {
            val broadOrder = BroadOrderServiceProvider.getInstance().getOrderDetail().getBroadOrder()
            // Status 4 counts as a finished serial order; any other status, or a missing order,
            // reports false in the track event.
            val isSerialFinished = broadOrder?.status == 4
            if (broadOrder != null) {
                val serialTrackEvent = SerialTrackEvent(1, broadOrder.orderId, isSerialFinished,
                    System.currentTimeMillis())
                SerialTracker.track(serialTrackEvent)
            }
            // Speed-order mode is set again only when the serial order has not finished, while a
            // non-speed session always sets it before the countdown is stopped.
            if (broadOrder != null && broadOrder.status != 4) {
                mBroadOrderViewModel.setSpeedOrderMode(true)
            }
        } else {
            mBroadOrderViewModel.setSpeedOrderMode(true)
        }
        mBroadOrderViewModel.stopCountDown()
    }

    override fun getView(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hh_main_serial_layout, container, false)
        mSerialCardView = view.findViewById<SerialOrderCardView>(R.id.serial_card)
        mCancelBtn = view.findViewById<BroadOrderButton>(R.id.btn_cancel)
        mConfirmBtn = view.findViewById<BroadOrderButton>(R.id.btn_confirm)
        if (AccessKeyProvider.getInstance().isAntiCheatEnabled) {
            setMarginForQuJieDan()
            ViewStyleHelper.applyStyle(mCancelBtn,
                R.drawable.hh_broadorder_shape_bg_btn_refuse, true,
                3)
        }
        return view
    }

    override fun setPresenter(presenter: SerialOrderPresenter) {
        mPresenter = presenter
    }

    /**
     * Clears the button locks, the success flag and the loading flag from any previous order
     * before binding, so a new card starts fully clickable.
     */
    override fun showSpeedOrderView(broadOrder: BroadOrder) {
        mMutualExclusionLogic.reset()
        mIsStriveSucceed = false
        hideLoading()
        // Listeners are added only for speed orders; showZhiPaiView removes them, so zhipai cards
        // get no strive or refuse callbacks.
        addAllZhipaiPushObservers()
        mSerialCardView.setOrder(broadOrder)
        mCancelBtn.text = getAsString(R.string.hh_main_serial_refuse_text)
        mCancelBtn.setGrabColor(R.color.color_000000)
        mConfirmBtn.setState(2)
        mCancelBtn.setOnClickListener {
            // 拒绝按钮点击做防抖处理
            if (mMutualExclusionLogic.isLocked(MUTUAL_KEY_CANCEL_BTN)) {
                Logger.getInstance().info(TAG, "因存在按钮互斥，拒单按钮点击未生效")
            } else {
                if (FastClick.isFastClick()) {
                    return@setOnClickListener
                }
                mMutualExclusionLogic.lock(MUTUAL_KEY_CANCEL_BTN)
                val isSpeedOrder = BroadOrderServiceProvider.getInstance().getOrderDetail().isSpeed()
                // A speed order is refused locally with a null response and makes no network call;
                // otherwise the loading flag blocks a second refuseOrder while one is pending.
                if (isSpeedOrder) {
                    refuseSuccess(null)
                } else {
                    if (isLoading()) {
                        return@setOnClickListener
                    }
                    showLoading()
                    mBroadOrderViewModel.refuseOrder()
                }
            }
        }
        mConfirmBtn.setOnClickListener {
            if (FastClick.isFastClick()) {
                return@setOnClickListener
            }
            performGrabOrder(null)
        }
        // mTWait and mTWaitDesc come from the order; the constant appears to serve as the default
        // duration, 8 for speed orders here and 15 for zhipai.
        mBroadOrderViewModel.startCountDown(broadOrder.mTWait,
            broadOrder.mTWaitDesc,
            DEFAULT_TIMEOUT_DURATION_SPEEDORDER,
            this)
        Logger.getInstance().info(TAG, "开启无障碍反作弊")
        val mutexButtonList: MutableList<BroadOrderButton> = ArrayList()
        mutexButtonList.add(mCancelBtn)
        mutexButtonList.add(mConfirmBtn)
        // Registers both buttons so that ButtonMutex can keep them from acting together.
        val buttonMutex = ButtonMutex.Config.Builder().setButtons(mutexButtonList).build()
        ButtonMutex.register(buttonMutex)
    }

    override fun showZhiPaiView(broadOrder: BroadOrder) {
        mMutualExclusionLogic.reset()
        removeAllZhipaiPushObservers()
        hideLoading()
        mSerialCardView.setOrder(broadOrder)
        mCancelBtn.text = context?.getString(R.string.hh_main_cancel_order)
        mCancelBtn.setGrabColor(R.color.color_000000)
        mCancelBtn.setSubMsgVisible(View.GONE)
        mConfirmBtn.setState(2)
        mConfirmBtn.setOnClickListener {
            if (FastClick.isFastClick()) {
                return@setOnClickListener
            }
            mPresenter.acceptOrder(broadOrder.mConfirmPlayTxt, broadOrder.orderId)
        }
        mCancelBtn.setOnClickListener {
            if (FastClick.isFastClick()) {
                return@setOnClickListener
            }
            DriverTrack.trackOrderStatusClick(broadOrder.status)
            // Without an order id the tap is tracked but the countdown keeps running and no tip is
            // shown.
            if (!StringUtils.isEmpty(broadOrder.orderId)) {
                mBroadOrderViewModel.stopCountDown()
                mConfirmBtn.text = mConfirmBtn.context.getString(R.string.hh_main_serial_i_known_default)
                SerialOrderUtils.showOrderCancelledTip(context, broadOrder.orderId)
            }
        }
        mBroadOrderViewModel.startCountDown(broadOrder.mTWait,
            broadOrder.mTWaitDesc,
            DEFAULT_TIMEOUT_DURATION_ZHIPAI, this)
    }

    /**
     * When the countdown expires, PK mode only replays the confirm TTS. Otherwise it grabs
     * automatically, and that grab is subject to the same confirm-button lock as a tap.
     */
    override fun grabWaitFinish() {
        if (mPresenter.isSpeedOrder()) {
            mPresenter.acceptOrder(mPresenter.broadOrder()?.mConfirmPlayTxt, mPresenter.broadOrder()?.orderId)
        } else {
            performGrabOrder(null)
        }
    }

    override fun grabWaitTick(count: Long, desc: String?) {
        // The Long count is narrowed to Int, which is fine for countdowns of a few seconds.
        mConfirmBtn.text = mPresenter.getGrabBtnCountDownMsg(count.toInt())
    }

    override fun onViewHided() {
        removeAllZhipaiPushObservers()
        mBroadOrderViewModel.stopCountDown()
    }

    override fun showPkFailDialog() {
        BroadOrderDialog.showPkResultDialog(context as? FragmentActivity)
    }


    private fun showLoading() {
        mIsLoading = true
        LoadingHelper.showLoading(context as? Activity)
    }

    private fun hideLoading() {
        mIsLoading = false
        LoadingHelper.dismissDialog()
    }

    private fun isLoading(): Boolean {
        return mIsLoading
    }

    private fun addAllZhipaiPushObservers() {
        BroadOrderServiceProvider.getInstance()
            .getOrderDetail().addListener(mBroadOrderResultListener)
    }

    private fun removeAllZhipaiPushObservers() {
        BroadOrderServiceProvider.getInstance()
            .getOrderDetail().removeListener(mBroadOrderResultListener)
    }


    private fun setMarginForQuJieDan() {
        val params = mConfirmBtn.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = getAsDimensionPixel(R.dimen._10_dp)
        mConfirmBtn.layoutParams = params
    }

    private fun striveSuccess(tts: String, oid: String) {
        // Stores the new order id against the id of the order currently cached, which may be null
        // when there is no current order.
        OrderCache.getInstance().updateSerialOid(OrderCache.getInstance().currentOrder?.orderId, oid)
        mPresenter.acceptOrder(tts, oid)
        mBroadOrderViewModel.onGrabFinished()
    }

    private fun striveFailed(result: BroadOrderStriveResult) {
        mPresenter.notifyHideView()
        mBroadOrderViewModel.onGrabFinished()
        BroadOrderDialog.showPkResultDialog(context as? FragmentActivity, result)
    }

    private fun refuseSuccess(response: BroadOrderRefuseResponse?) {
        mPresenter.notifyHideView()
        mBroadOrderViewModel.onGrabFinished()
        BroadOrderDialog.showRefuseDialog(context as? FragmentActivity, response)
    }


    private fun performGrabOrder(cheatModel: BroadOrderCheatModel?) {
        // The confirm key, like the cancel key, is cleared only by reset, so one grab attempt is
        // allowed per shown card, whether from a tap or the timeout.
        if (mMutualExclusionLogic.isLocked(MUTUAL_KEY_CONFIRM_BTN)) {
            Logger.getInstance().info(TAG, "因存在按钮互斥，接单按钮点击未生效")
        } else {
            mMutualExclusionLogic.lock(MUTUAL_KEY_CONFIRM_BTN)
            val isSpeedOrder = BroadOrderServiceProvider.getInstance().getOrderDetail().isSpeed()
            // A speed order never calls grabOrder from here: the result arrives by push. If no
            // success has arrived by now, the PK-fail dialog is shown.
            if (isSpeedOrder) {
                mPresenter.notifyHideView()
                if (!mIsStriveSucceed) {
                    showPkFailDialog()
                }
            } else {
                // The lock is already taken at this point, so an early return during loading still
                // uses up this card's single grab attempt.
                if (isLoading()) {
                    return
                }
                showLoading()
                mBroadOrderViewModel.grabOrder(cheatModel)
            }
        }
    }

    companion object {
        private const val TAG = "SerialOrderView ->"
        private const val DEFAULT_TIMEOUT_DURATION_SPEEDORDER = 8
        private const val DEFAULT_TIMEOUT_DURATION_ZHIPAI = 15
        // 按钮互斥--key值注册
        private const val MUTUAL_KEY_CANCEL_BTN = 0
        private const val MUTUAL_KEY_CONFIRM_BTN = 1
    }
}

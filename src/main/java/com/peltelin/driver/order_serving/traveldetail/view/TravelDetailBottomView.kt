/*
 * Bottom panel of a travel detail screen with a button tied to the online state and an explanation
 * tip, both filled from a SerialInfo. initData hides the whole view unless show_button is 1.
 * Otherwise it registers this view with OnlineStateManager and styles the button for the current
 * state. Later onStartOff and onEndOff callbacks restyle the button and tip from the presenter's
 * serialInfo, so setPresenterAndView must be called for those refreshes to have data. The listener
 * is removed on detach.
 */
package com.peltelin.driver.order_serving.traveldetail.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.foundation.tools.setTextOrGone
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.ServingTracker
import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

class TravelDetailBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    OnlineStateBusinessServiceProvider.OnlineStateListener {
    private var mEndOff: TextView? = null
    private var mPresenter: TravelDetailContract.Presenter? = null
    private var mTipLayout: ViewGroup? = null
    private var mTip: TextView? = null
    private var mOrderId: String? = null

    /**
     * mOrderId is stored only in the shown case. Each shown call runs addListener again.
     */
    fun initData(serialInfo: NTripInfoResponse.SerialInfo?, oid: String?) {
        if (serialInfo == null || !shouldShowView(serialInfo)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            mOrderId = oid
            setEndOffButton(serialInfo)
            setTipText(serialInfo)
        }
    }

    private fun shouldShowView(serialInfo: NTripInfoResponse.SerialInfo?): Boolean {
        return serialInfo != null && serialInfo.show_button == 1
    }

    /**
     * initData only calls this after shouldShowView passed, so from there the else branch is not
     * reached.
     */
    private fun setEndOffButton(serialInfo: NTripInfoResponse.SerialInfo?) {
        if (shouldShowView(serialInfo)) {
            OnlineStateManager.getInstance().addListener(this)
            setEndOffText(
                serialInfo,
                OnlineStateManager.getInstance()
                    .isOnline()
            )
        } else {
            mEndOff?.visibility = GONE
        }
    }

    private fun setEndOffText(serialInfo: NTripInfoResponse.SerialInfo?, isOnline: Boolean) {
        // When online, the button is enabled and a click reloads through the presenter. The
        // tracking event with mOrderId fires every time this branch runs, including on each
        // onStartOff.
        if (isOnline) {
            mEndOff?.apply {
                setTextOrGone(serialInfo?.online_text)
                isClickable = true
                alpha = 1F
                setOnClickListener {
                    mPresenter?.reload()
                }
            }

            ServingTracker.trackPsgCancelSerialOrder(mOrderId)
        } else {
            mEndOff?.apply {
                setTextOrGone(serialInfo?.offline_text)
                isClickable = false
                alpha = 0.5F
            }
        }

    }

    /**
     * 设置提示文案
     */
    private fun setTipText(serialInfo: NTripInfoResponse.SerialInfo?) {
        mTip?.setTextOrGone(serialInfo?.explain_text)
        // With explanation text, the tip copies the button's visibility, so a null or empty button
        // text that hides the button also hides the tip.
        mTipLayout?.visibility = if (serialInfo?.explain_text.isNullOrEmpty()) {
            GONE
        } else {
            mEndOff?.visibility ?: GONE
        }

    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.hh_main_layout_travel_detail_bottom, this)
        mEndOff = findViewById(R.id.tv_end_off)
        mTipLayout = findViewById(R.id.ll_tip)
        mTip = findViewById(R.id.tv_tip)
    }

    private fun refreshText(serialInfo: NTripInfoResponse.SerialInfo?, isOnline: Boolean) {
        setEndOffText(serialInfo, isOnline)
        setTipText(serialInfo)

    }

    /**
     * Pairs with addListener in setEndOffButton, so the manager stops calling back into a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        OnlineStateManager.getInstance().removeListener(this)
        super.onDetachedFromWindow()
    }

    fun setPresenterAndView(presenter: TravelDetailContract.Presenter?, view: TravelDetailContract.Ui?) {
        mPresenter = presenter
    }

    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        // Uses the presenter's serialInfo, not the one passed to initData. Without a presenter,
        // null reaches setTextOrGone for both texts.
        refreshText(mPresenter?.serialInfo, true)
    }

    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        refreshText(mPresenter?.serialInfo, false)
    }

    override fun onStartOffFail(triggeredBySetOnline: Boolean) {}
    /**
     * A toast appears only for failures triggered by setting online; start failures do nothing.
     */
    override fun onEndOffFail(triggeredBySetOnline: Boolean) {
        if (triggeredBySetOnline) {
            ToastManager.getInstance()
                .showToast(R.string.hh_main_trip_info_set_offline_fail)
        }
    }
}

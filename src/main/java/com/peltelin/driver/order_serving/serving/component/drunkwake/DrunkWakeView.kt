/*
 * Shows a clickable banner for the order in service, driven by push messages. While attached, the
 * view listens for pushes of one message type and keeps a push only when its oid equals the
 * serving order's id. It then requests info for that oid. A response with data fills the texts,
 * stores the data for clicks and starts a timer that hides the view, while an error or empty data
 * hides it at once. Detaching unregisters the listener, cancels any stored request tag and removes
 * the timer, so pushes and the timer act only on an attached view.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeOptions
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.DiPushManager
import com.didi.sdk.foundation.tools.setTextOrGone
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.OrderServingTracker
import com.peltelin.driver.order_serving.serving.component.drunkwake.model.DrunkWakeInfo
import com.peltelin.driver.order_serving.serving.component.drunkwake.model.DrunkWakeBiz
import com.peltelin.driver.util.StringUtils
import org.json.JSONObject

class DrunkWakeView : FrameLayout, View.OnClickListener {
    /**
     * Latest response data, read by onClick for the scheme URL and kept after the view hides.
     */
    private var mData: DrunkWakeInfo.Data? = null
    /**
     * Oid of the last accepted push, passed to both tracking calls.
     */
    private var mOid: String? = null

    private var currentRequestTag: Any? = null

    private lateinit var mDismissRunnable: Runnable

    private lateinit var mPushListener: CommonDiPushListener
    private lateinit var mCallBack: NetCallback<DrunkWakeInfo>

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // One shared instance, so removeCallbacks can find and drop the same pending hide.
        mDismissRunnable =Runnable {
            setVisibility(GONE)
        }

        mPushListener = object : CommonDiPushListener {
            override fun onReceived(msg: String?) {
                // Runs for each push of the target type; a rejected push leaves mOid and mData
                // unchanged.
                getPushOid(msg)?.let { oid ->
                    mOid = oid
                    getDrunkWakeInfo(oid)
                }
            }

            override fun getTargetMsgType(): Int {
                return 2089
            }
        }

        mCallBack = object : NetCallback<DrunkWakeInfo> {
            override fun onReceiveError(tag: String?, e: BaseNetResponse) {
                // Responses that arrive after detach are dropped so a detached view is not
                // changed.
                if (!isAttachedToWindow) return
                visibility = View.GONE
                Logger.getInstance()
                    .log(TAG + "requestDrunkWakeInfo onReceiveError")
            }

            override fun onReceiveResponse(tag: String?, result: DrunkWakeInfo?) {
                if (!isAttachedToWindow) return
                val info = result
                // Only non-null data shows the view; a null result or null data hides it.
                info?.data?.apply {
                    visibility = View.VISIBLE
                    mData = this
                    updateView(this)
                } ?: run {
                    visibility = View.GONE
                }
                Logger.getInstance()
                    .log(TAG + "requestDrunkWakeInfo onReceiveResponse")
            }

        }

        // Attaches the inflated layout to this view, so updateView can find its text views by id.
        LayoutInflater.from(context).inflate(R.layout.hh_main_layout_trip_drunk_wake, this, true)
        setOnClickListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registration is tied to attach, matching the unregister on detach, so pushes reach only
        // attached views.
        DiPushManager.registerCommonListener(mPushListener)
    }

    override fun onDetachedFromWindow() {
        // Unregistering the push listener and dropping the dismiss timer stop callbacks reaching a
        // detached view; a request still in flight is ignored by its callback once detached.
        DiPushManager.unregisterCommonListener(mPushListener)

        currentRequestTag?.let {
            NetRequestManager.getInstance().cancel(it)
        }

        removeCallbacks(mDismissRunnable)

        super.onDetachedFromWindow()
    }

    fun getDrunkWakeInfo(oid: String) {
        // The request returns Unit, not a request tag, so the cancel on detach finds nothing.
        currentRequestTag = DrunkWakeBiz.requestDrunkWakeInfo(oid, mCallBack)
    }


    // Returns the push's oid only when it is non-empty and matches the serving info's id.
    fun getPushOid(msg: String?): String? {
        if (msg == null) return null
        return try {
            val jsonObject = JSONObject(msg)
            // The serving order is read on each push, so the match follows whichever order is
            // current.
            val modelString = ServingManager.getInstance().servingOrder.orderId
            val oid = jsonObject.optString("oid")
            // A push for another order than the one in service is dropped.
            if (!StringUtils.isEmpty(oid) && oid == modelString) {
                oid
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun updateView(result: DrunkWakeInfo.Data) {
        // The ids come from the inflated layout; if either view is missing, the non-null assertion
        // throws here.
        val tipTv = findViewById<KfTextView>(R.id.drunk_wake_tv)!!
        tipTv.setTextOrGone(result.tipText)

        val btnTv = findViewById<KfTextView>(R.id.drunk_wake_btn)!!
        btnTv.setTextOrGone(result.buttonText)

        // Removing the earlier timer first restarts the countdown on each update, so a second
        // response extends the display instead of hiding it early.
        removeCallbacks(mDismissRunnable)
        postDelayed(mDismissRunnable, DEFAULT_DISMISS_TIME)

        OrderServingTracker.trackDrunkWakeShow(mOid)
    }

    override fun onClick(v: View?) {
        // Without a scheme URL a click does nothing and is not tracked.
        if (!StringUtils.isEmpty(mData?.schemeUrl)) {
            mData?.schemeUrl?.apply {
                SchemeRouter.getInstance().route(
                    context, this, SchemeOptions.Builder()
                        .setMode(1).build()
                );
            }
            OrderServingTracker.trackDrunkWakeClick(mOid);
        }
    }

    companion object {
        /**
         * 5 * 60 * 1000 = 300000 milliseconds, so the view hides five minutes after the last
         * update.
         */
        private const val DEFAULT_DISMISS_TIME = 5 * 60 * 1000L
        private const val TAG = "DrunkWakeView->"
    }
}

/*
 * Shows a broadcast order in a serial-order view and hides it again, driven by system broadcasts
 * that are received only between onCreate and onDestroy. A show broadcast passes its BroadOrder to
 * show, which either ignores it or stores it with its speed flag and hands it to the view. The
 * visibility controller can block a show and is told of each show and hide. acceptOrder hides the
 * view and broadcasts the accepted oid, and the countdown text depends on the stored speed flag.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.core.broadorder.api.BroadOrderServiceProvider as BroadOrderProvider
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.view.base.IPresenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent
import com.peltelin.driver.order_serving.serving.component.serial.view.ISerialOrderView
import com.peltelin.driver.util.OrderTypeRecorder
import com.didi.sdk.util.StringUtil

class SerialOrderPresenter(
    private val context: Context,
    private val visibleController: SerialOrderComponent.VisibleController
) : IPresenter<ISerialOrderView>(context) {
    /**
     * A getter, so each use reads mView at that moment.
     */
    private val m_: ISerialOrderView get() = mView

    /**
     * Null until an order is shown; hiding does not clear it, so it keeps the last shown order.
     */
    private var mBroadOrder: BroadOrder? = null

    private var mIsSpeedOrder: Boolean = false

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or action returns before any branch runs.
            when (intent?.action ?: return) {
                "action_serial_view_show" -> {
                    // A missing extra or one that is not a BroadOrder gives null, and show is
                    // skipped.
                    val order = intent.getSerializableExtra("param_serial_broad_order") as? BroadOrder
                    order?.let(this@SerialOrderPresenter::show)
                }
                "action_serial_order_canceled" -> this@SerialOrderPresenter.notifyHideView()
            }
        }
    }

    private fun show(order: BroadOrder) {
        // While blocked, nothing is recorded, stored or shown.
        if (visibleController.isBlocked()) return

        OrderTypeRecorder.record(order.getOrderType())
        val hasOrder = BroadOrderProvider.getInstance().getOrderDetail().hasOrder()
        // order type 4 marks a speed order
        val isSpeed = order.getOrderType() == 4
        when {
            // A non-speed order is ignored if an order is already held; a speed order is shown
            // anyway. Ignoring leaves the earlier stored order and flag unchanged.
            !isSpeed && hasOrder -> m_.ignoreOrder()
            else -> {
                mBroadOrder = order
                mIsSpeedOrder = isSpeed
                when {
                    mIsSpeedOrder -> m_.showSpeedOrderView(order)
                    else -> m_.showZhiPaiView(order)
                }
                visibleController.onShow()
                if (!StringUtil.isEmpty(order.mPlayTxt)) {
                    ColorResolver.getInstance().playVoice(order.mPlayTxt, 4)
                }
            }
        }
    }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        m_.onCreate()
        BroadcastUtil.registerSystem(
            mReceiver,
            "action_serial_view_show",
            "action_serial_order_canceled"
        )
    }

    override fun onDestroy() {
        m_.onDestroy()
        visibleController.onHide()
        // Unregistering here stops broadcasts from reaching the presenter after the view is
        // destroyed.
        BroadcastUtil.unregisterSystem(mReceiver)
        super.onDestroy()
    }

    fun isSpeedOrder(): Boolean {
        return mIsSpeedOrder
    }

    fun broadOrder(): BroadOrder? {
        return mBroadOrder
    }

    fun acceptOrder(confirmPlayTxt: String?, oid: String?) {
        if (!StringUtil.isEmpty(confirmPlayTxt)) {
            ColorResolver.getInstance().playVoice(confirmPlayTxt, 4)
        }
        this.notifyHideView()
        // The view is hidden before other receivers learn of the accepted oid.
        BroadcastUtil.sendSystemBroadcast(Intent("action_serial_received_view_show").also {
            it.putExtra("param_serial_strive_oid", oid)
        })
    }

    fun getGrabBtnCountDownMsg(count: Int): String {
        // For count 45 the first template gets 45; for count 125 the second gets minutes 2 and
        // seconds 5.
        val countDownText: String = if (count < 60) {
            context.getString(R.string.hh_main_txt_serial_broad_order_count_down_template, count)
        } else {
            val minutes = count / 60
            val seconds = count % 60
            context.getString(R.string.hh_main_txt_serial_broad_order_count_down_template2, minutes, seconds)
        }
        // Uses the flag from the last order that was shown.
        return if (isSpeedOrder()) {
            context.getString(R.string.hh_main_serial_i_known_template, countDownText)
        } else {
            context.getString(R.string.hh_main_serial_confirm_text_template, countDownText)
        }
    }

    fun notifyHideView() {
        m_.onViewHided()
        visibleController.onHide()
    }
}

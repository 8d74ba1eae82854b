package com.didi.sdk.business.core.broadorder.view

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.BroadOrderRetryHelper
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel

/**
 * A broad order card's state on its page: the answer countdown and the strive and refusal of the
 * held order, sent through the retry helper.
 */
class BroadOrderViewModel : ViewModel() {

    /** Hears the countdown: each second's count, then its end. */
    interface CountDownListener {
        fun grabWaitTick(count: Long, desc: String?)

        fun grabWaitFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var retryHelper: BroadOrderRetryHelper? = null
    private var countDown: Runnable? = null
    private var speedOrderMode = false

    fun setRetryHelper(helper: BroadOrderRetryHelper) {
        retryHelper = helper
    }

    fun setSpeedOrderMode(speedOrder: Boolean) {
        speedOrderMode = speedOrder
    }

    /** Counts down from [wait] seconds, or from [defaultWait] when the order gives none. */
    fun startCountDown(wait: Int, desc: String?, defaultWait: Int, listener: CountDownListener) {
        stopCountDown()
        var left = (if (wait > 0) wait else defaultWait).toLong()
        val tick = object : Runnable {
            override fun run() {
                if (left <= 0) {
                    countDown = null
                    listener.grabWaitFinish()
                    return
                }
                listener.grabWaitTick(left, desc)
                left--
                handler.postDelayed(this, 1000L)
            }
        }
        countDown = tick
        tick.run()
    }

    fun stopCountDown() {
        countDown?.let(handler::removeCallbacks)
        countDown = null
    }

    /** Strives for the held order; the result reaches the order cache's listeners. */
    fun grabOrder(cheatModel: BroadOrderCheatModel?) {
        val order = BroadOrderManager.getInstance().getOrderHolder().getOrder() ?: return
        stopCountDown()
        helper().strive(order)
    }

    /** Refuses the held order; the result reaches the order cache's listeners. */
    fun refuseOrder() {
        val order = BroadOrderManager.getInstance().getOrderHolder().getOrder() ?: return
        stopCountDown()
        helper().refuse(order)
    }

    /** The card is done with its order: the countdown and requests stop. */
    fun onGrabFinished() {
        stopCountDown()
        retryHelper?.stop()
    }

    override fun onCleared() {
        onGrabFinished()
    }

    private fun helper(): BroadOrderRetryHelper =
        retryHelper ?: BroadOrderRetryHelper().also { retryHelper = it }
}

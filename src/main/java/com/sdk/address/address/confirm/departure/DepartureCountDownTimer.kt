package com.sdk.address.address.confirm.departure

import android.os.CountDownTimer

class DepartureCountDownTimer {
    /**
     * The callback of the countdown timer
     */
    var mCountDownTimerListener: CountDownTimerListener? = null
    /**
     * Whether the countdown has been started
     */
    private var isCountDownTimerStart = false

    /**
     * Runs 5000 ms in total with a tick every 1000 ms; ticks do nothing, only onFinish reaches the
     * listener.
     */
    private var mCountDownTimer: CountDownTimer? = object : CountDownTimer(TIME_TOTAL, TIME_INTERVAL) {
        public override fun onTick(millisUntilFinished: Long) {
        }

        public override fun onFinish() {
            isCountDownTimerStart = false
            if (mCountDownTimerListener != null) {
                mCountDownTimerListener!!.onFinish()
            }
        }
    }

    fun start(resetButtonText: String) {
        // The flag blocks repeated start calls until the countdown finishes or stop() is called.
        if (!isCountDownTimerStart) {
            isCountDownTimerStart = true
            if (mCountDownTimerListener != null) {
                mCountDownTimerListener!!.onStart(resetButtonText)
            }
            // Start timer
            mCountDownTimer?.start()
        }
    }

    /**
     * The listener is told to stop even if start was never called.
     */
    fun stop() {
        if (mCountDownTimerListener != null) {
            mCountDownTimerListener!!.onStop()
        }

        // Stop timer
        mCountDownTimer?.cancel()
        isCountDownTimerStart = false
    }

    companion object {
        /**
         * Timing Interval
         */
        const val TIME_INTERVAL: Long = 1000
        /**
         * Total timing time
         */
        const val TIME_TOTAL: Long = 5000
    }
}

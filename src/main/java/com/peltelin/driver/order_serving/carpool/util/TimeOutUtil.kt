/*
 * Runs one 30-second timeout on the main thread for a network request. startTimer stores the
 * callback and schedules mAction, and stopTimer cancels it. If the timer fires first, the callback
 * gets error code 9000 with a timeout message, and longTimeOut stays true until the next
 * startTimer.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.app.DriverApp

class TimeOutUtil {
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    private var mCallBack: NetRequestCallback<out Any?>? = null
    private var mLongTimeOut = false

    private fun onTimeOut() {
        val baseNetResponse = BaseNetResponse(
            IS_LONG_TIME_OUT_ERROR_NO,
            DriverApp.getContext().resources.getString(R.string.driver_sdk_network_timeout_error)
        )
        if (mCallBack != null) {
            // The first argument is null because no request object is kept here.
            mCallBack!!.onReceiveError(null, baseNetResponse)
        }
        // Set after the callback returns, so code reading longTimeOut inside onReceiveError still
        // sees false.
        mLongTimeOut = true
        Logger.getInstance().log("TimeOutUtil RUN --- time out error mLongTimeOut = $mLongTimeOut")
    }

    private val mAction = Runnable { onTimeOut() }

    val longTimeOut: Boolean
        get() = mLongTimeOut

    fun startTimer(callback: NetRequestCallback<out Any?>) {
        mLongTimeOut = false
        mCallBack = callback
        // Calling startTimer twice without stopTimer posts mAction twice, and removeCallbacks in
        // stopTimer drops both posts.
        mHandler.postDelayed(mAction, DELAY_TIME)
        Logger.getInstance().log("TimeOutUtil startTimer() --- mLongTimeOut = $mLongTimeOut")
    }

    fun stopTimer() {
        mHandler.removeCallbacks(mAction)
        Logger.getInstance().log("TimeOutUtil stopTimer() --- ")
    }

    companion object {
        const val IS_LONG_TIME_OUT_ERROR_NO = 9000
        /**
         * 30 * 1000 = 30000 ms, which is passed to postDelayed.
         */
        const val DELAY_TIME = 30 * 1000.toLong()
    }
}

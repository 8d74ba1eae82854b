/*
 * Runs a one-shot countdown that calls onFinish once mMillisInFuture milliseconds have passed on
 * the elapsed-realtime clock. start records the deadline and posts a message to a Handler built
 * with no arguments, so it is bound to the Looper of the constructing thread. handleMessage posts
 * itself again with the remaining delay until the deadline passes. cancel sets a flag and drops
 * pending messages, and both paths lock on the timer instance so they cannot interleave.
 */
package com.didi.drn.util

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log

abstract class DRNCountDownTimer(private val mMillisInFuture: Long) {

    companion object {
        private const val MSG = 1
    }


    /**
     * Elapsed-realtime moment at which the timer finishes
     */
    private var mStopTimeInFuture: Long = 0
    private var mCancelled = false

    @Synchronized
    fun cancel() {
        mCancelled = true
        mHandler.removeMessages(MSG)
    }

    @Synchronized
    fun start(): DRNCountDownTimer {
        // Clearing the flag lets a cancelled timer be started again.
        mCancelled = false
        // A zero or negative duration calls onFinish at once on the caller's thread, with no
        // message posted.
        if (mMillisInFuture <= 0) {
            onFinish()
            return this
        }
        // For example, 3000 ms started at 10000 gives a deadline of 13000, unaffected by
        // wall-clock changes.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }

    abstract fun onFinish()

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            synchronized(this@DRNCountDownTimer) {
                // A message delivered after cancel stops here.
                if (mCancelled) {
                    return
                }
                val millisLeft: Long = mStopTimeInFuture - SystemClock.elapsedRealtime()
                Log.d("TAG", "handleMessage() called${msg}${Thread.currentThread()}")
                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    // With 2990 ms left, one delayed message is posted, and an early arrival
                    // reschedules the rest.
                    sendMessageDelayed(obtainMessage(MSG), millisLeft)
                }
            }
        }
    }
}

/*
 * Keeps a seconds timestamp in ServingRecoverStore current through a runnable that posts itself
 * again on Schedulers; startTimer starts the cycle, and clear stops it and resets the stored oid,
 * status and time.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.tools.utils.Schedulers

object ServingRecoverTimer {
    // Records the current time and reschedules itself every duration seconds, at least every 10 seconds
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            ServingRecoverStore.saveTime(System.currentTimeMillis() / 1000)
            var duration: Int = ServingRecoverControlApollo.getServingRecoverDuration()
            // Example: a configured 5 or 0 becomes 10, giving a 10000 ms delay, while 30 stays 30,
            // giving 30000 ms.
            if (duration <= 10) {
                duration = 10
            }
            Schedulers.postDelayed(this, duration * 1000L)
        }
    }

    fun startTimer() {
        // Removing first means a repeated startTimer restarts a single chain instead of adding a
        // second one.
        Schedulers.removeCallbacks(mRunnable)
        Schedulers.post(mRunnable)
    }

    fun clear() {
        ServingRecoverStore.saveOid("")
        ServingRecoverStore.saveStatus(0)
        ServingRecoverStore.saveTime(0L)
        Schedulers.removeCallbacks(mRunnable)
    }
}

package com.sdk.address.address.confirm.departure

/**
 * Hears the departure confirm page's countdown: its start (with the text the reset button shows),
 * its end and its stop.
 */
interface CountDownTimerListener {
    fun onStart(resetButtonText: String)

    fun onFinish()

    fun onStop()
}

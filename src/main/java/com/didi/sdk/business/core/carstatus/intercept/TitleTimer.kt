/*
 * Counts down in one-second steps and writes the remaining time into the dialog title through the
 * given format, then closes the dialog when the countdown ends.
 */
package com.didi.sdk.business.core.carstatus.intercept

import com.didi.sdk.business.core.carstatus.databinding.OrderBoomInterceptDialogBinding
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.TimeUtil

class TitleTimer(
    millisInFuture: Long,
    val titleInfo: OrderBoomInterceptDialogBinding,
    val format: String,
    val dialog: OrderBoomInterceptDialog
) : LocalCountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // The format needs exactly one string placeholder for the formatted countdown.
        titleInfo.titleText.text =
            String.format(format, TimeUtil.getFormattedCountdown(millisUntilFinished))
    }

    override fun onZeroTimeTick(millisUntilFinished: Long) {
        // Reuses onTick, so the zero-time tick refreshes the title in the same way.
        onTick(millisUntilFinished)
    }

    override fun onFinish() {
        // Closes the dialog once the countdown runs out.
        dialog.closeDialog()
    }
}

package com.didi.sdk.business.core.carstatus.intercept

import com.didi.sdk.business.core.carstatus.view.TitleInfo
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.TimeUtil

/**
 * Counts down in one-second ticks, rewriting the title each tick, and finishes the dialog when the
 * time runs out.
 */
class TitleTimer(
    millisInFuture: Long,
    val titleInfo: TitleInfo,
    val format: String,
    val dialog: OrderBoomInterceptDialog
) : LocalCountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        titleInfo.titleText.text =
            String.format(format, TimeUtil.formatTime(millisUntilFinished))
    }

    /**
     * The zero tick is rendered like any other tick, so the title ends showing the zero time
     * before finishing.
     */
    override fun onZeroTimeTick(millisUntilFinished: Long) {
        onTick(millisUntilFinished)
    }

    override fun onFinish() {
        OrderBoomInterceptDialog.Companion.finishBoom(dialog, null)
    }
}

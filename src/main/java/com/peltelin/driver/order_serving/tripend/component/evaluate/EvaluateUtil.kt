package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.OrderServingTrack

class EvaluateUtil {

    companion object {
        @JvmStatic
        fun handleDriverOmega(optionState: Int) {
            val isSummaryManualChosen = optionState == 1
            OrderServingTrack.trackOptionState(if (isSummaryManualChosen) 1 else 0)
        }

    }
}

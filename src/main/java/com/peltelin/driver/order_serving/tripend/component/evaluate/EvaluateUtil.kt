/*
 * Reports an option state to OrderServingTracker as 1 when it is exactly 1 and as 0 for any other
 * value.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.OrderServingTracker

class EvaluateUtil {

    companion object {
        @JvmStatic
        fun handleDriverOmega(optionState: Int) {
            val isSummaryManualChosen = optionState == 1
            OrderServingTracker.trackOptionState(if (isSummaryManualChosen) 1 else 0)
        }

    }
}

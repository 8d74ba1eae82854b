/*
 * Adapts SubmitListener to an EvaluateComponent, asking it to refresh its evaluation data on each
 * committed submission.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.tripend.component.evaluate.listener.SubmitListener

class EvaluateComponentSubmitListener(private val mComponent: EvaluateComponent) : SubmitListener {
    override fun onSubmitCommit() {
        mComponent.refreshEvaluateData()
    }
}

package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener

/**
 * Any sub-commit triggers a refresh of the evaluate detail on the owning component.
 */
class EvaluateComponentSubmitListener(private val mComponent: EvaluateComponent) : SubCommitListener {
    override fun onSubmitCommit() {
        mComponent.refreshEvaluateDetail()
    }
}

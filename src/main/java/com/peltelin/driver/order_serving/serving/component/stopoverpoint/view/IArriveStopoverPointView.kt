/*
 * Lists what the stopover-arrival presenter can do to its card: show or hide it, check whether it
 * is visible, set its address and attach itself.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter

interface IArriveStopoverPointView : IView {
    fun showView(show:Boolean)
    fun isShowing():Boolean

    fun refreshCardView(address: String?)

    fun setPresenter(presenter: ArriveStopoverPointPresenter)
}

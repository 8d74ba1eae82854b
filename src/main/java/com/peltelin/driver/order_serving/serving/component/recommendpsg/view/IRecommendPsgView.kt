/*
 * Declares the view contract for the recommended-passenger card: a presenter is attached through
 * setPresenter, and it then drives the card's visibility and fills it from a response's Data.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

interface IRecommendPsgView : IView {
    fun setViewVisible(visibleValue: Int)
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    fun setPresenter(presenter: RecommendPsgPresenter?)
}

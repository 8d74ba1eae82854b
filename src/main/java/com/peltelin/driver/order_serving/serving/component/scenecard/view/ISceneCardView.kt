/*
 * Declares the view contract for a scene card, through which a presenter supplies card data, is
 * attached to the view, and drives its visibility from outside.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

interface ISceneCardView : IView {

    /**
     * 传递数据给view
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)

    /**
     * 配置展示应答卡片的presenter
     */
    fun setPresenter(presenter: SceneCardPresenter?)

    /**
     * 外部控制view的显隐
     */
    fun setViewVisible(visibleValue: Int)
}

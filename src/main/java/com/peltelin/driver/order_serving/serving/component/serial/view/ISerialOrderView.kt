package com.peltelin.driver.order_serving.serving.component.serial.view

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter

/** The serial order card's view as its presenter drives it. */
interface ISerialOrderView : IView {
    fun onCreate()

    fun onDestroy()

    fun setPresenter(presenter: SerialOrderPresenter)

    /** A speed order: the driver confirms or refuses it. */
    fun showSpeedOrderView(broadOrder: BroadOrder)

    /** A serial (assigned) order: the driver acknowledges it. */
    fun showZhiPaiView(broadOrder: BroadOrder)

    fun onViewHided()

    fun showPkFailDialog()

    /** An order dropped while another is served: the card stays as it is. */
    fun ignoreOrder() {}
}

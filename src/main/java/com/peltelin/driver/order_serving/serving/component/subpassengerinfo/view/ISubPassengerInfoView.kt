package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import com.didi.sdk.business.api.IMServiceProvider
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter

/** The next (serial) order's card on the passenger card, as its presenter drives it. */
interface ISubPassengerInfoView {

    fun setPresenter(presenter: SubPassengerInfoPresenter)

    fun setViewVisible(visibility: Int)

    fun setSubPsgTitleInfo(title: String)

    fun setViewType(viewType: ViewType)

    fun setIMSessionId(sessionId: Long)

    /** The contact button: shown for a show type of 1 or 2, else hidden. */
    fun setContactBtnInfo(controlInfo: IMServiceProvider.ContactBtnControlInfo?)

    fun dismissSubPsgView()
}

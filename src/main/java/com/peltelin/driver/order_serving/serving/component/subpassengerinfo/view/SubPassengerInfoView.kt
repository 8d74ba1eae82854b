package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.IMServiceProvider
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter

/**
 * The next (serial) order's card: its title and contact button; a tap opens the order's travel
 * detail. While the driver navigates the card is slim (the contact button hidden).
 */
class SubPassengerInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle), ISubPassengerInfoView {

    private val titleView: TextView
    private val contactView: View
    private var presenter: SubPassengerInfoPresenter? = null
    private var contactShown = false
    private var viewType = ViewType.NOMAl_VIEW
    private var sessionId = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_order_serving_sub_passenger_info_view, this, true)
        titleView = requireViewById(R.id.sub_psg_title)
        contactView = requireViewById(R.id.sub_psg_contact)
        setOnClickListener { presenter?.forwardToSubTravelDetailPage(getContext()) }
    }

    override fun setPresenter(presenter: SubPassengerInfoPresenter) {
        this.presenter = presenter
    }

    override fun setViewVisible(visibility: Int) {
        setVisibility(visibility)
    }

    override fun setSubPsgTitleInfo(title: String) {
        titleView.text = title
    }

    override fun setViewType(viewType: ViewType) {
        this.viewType = viewType
        updateContact()
    }

    override fun setIMSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }

    override fun setContactBtnInfo(controlInfo: IMServiceProvider.ContactBtnControlInfo?) {
        contactShown = controlInfo != null && (controlInfo.showType == 1 || controlInfo.showType == 2)
        updateContact()
    }

    override fun dismissSubPsgView() {
        visibility = View.GONE
    }

    private fun updateContact() {
        contactView.visibility = if (contactShown && viewType == ViewType.NOMAl_VIEW) View.VISIBLE else View.GONE
    }
}

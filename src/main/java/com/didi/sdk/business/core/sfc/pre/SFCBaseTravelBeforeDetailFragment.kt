package com.didi.sdk.business.core.sfc.pre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.business.core.sfc.pre.view.SFCTravelBeforeDetailInviteMoreView
import com.didi.sdk.business.core.sfc.pre.view.SFCTravelBeforeDetailOrderView
import com.didi.sdk.business.view.base.BaseFragment
import com.didi.sdk.business.view.base.PresenterGroup
import com.didi.sdk.business.view.button.SecurityGrabButton
import com.didi.sdk.tools.widgets.KfTextView

/**
 * The travel-before detail pages' base (the travel's detail, an invite's detail): the page
 * (hh_sfc_fragment_travel_before_detail) over SFCTravelBeforeDetailPresenter, which loads the
 * detail each time the page resumes and hands it back through showDetail. The bottom button
 * confirms, the back image leaves.
 */
abstract class SFCBaseTravelBeforeDetailFragment : BaseFragment<SFCTravelBeforeDetailPresenter>(), View.OnClickListener {

    /** The page's top presenter, the name the pages read it by. */
    protected val rootView: PresenterGroup<*>?
        get() = presenter

    override fun onCreateTopPresenter(): SFCTravelBeforeDetailPresenter =
            SFCTravelBeforeDetailPresenter(activity, arguments)

    override fun onCreateViewImpl(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.hh_sfc_fragment_travel_before_detail, container, false)

    override fun initViews(root: View) {
        for (id in intArrayOf(R.id.travel_before_detail_back_iv, R.id.travel_before_detail_bottom_btn,
                R.id.travel_before_detail_more_operate_tv, R.id.travel_before_detail_pickup_send_iv)) {
            root.findViewById<View>(id)?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.travel_before_detail_back_iv -> activity?.finish()
            R.id.travel_before_detail_bottom_btn -> onClickConfirmBtn()
        }
    }

    /** Asks the presenter for the page's detail. */
    abstract fun loadPageData()

    abstract fun getTravelBtnText(travelInfo: SFCTravelBeforeDetailInfo.TravelInfo?): String

    abstract fun onClickConfirmBtn()

    /** Shows the detail: the bottom button's text here, the rest in the pages. */
    open fun loadPageView(detailInfo: SFCTravelBeforeDetailInfo?) {
        if (detailInfo == null) {
            return
        }
        view?.findViewById<KfTextView>(R.id.travel_before_detail_bottom_btn)?.text = getTravelBtnText(detailInfo.travelInfo)
    }

    /** The travel's advert line, hidden when it has none. */
    protected fun loadAdditionalInfo(detailInfo: SFCTravelBeforeDetailInfo) {
        val advert = detailInfo.travelInfo?.advertText
        getAdvertView()?.visibility = if (advert.isNullOrEmpty()) View.GONE else View.VISIBLE
        getAdvertView()?.text = advert
    }

    fun showDetail(detailInfo: SFCTravelBeforeDetailInfo?) = loadPageView(detailInfo)

    /** The detail loaded again, as when the travel's orders change. */
    fun reloadDetail() = loadPageData()

    /** Leaves the detail shown for the travel's fresh one (its orders or route changed, the page came back). */
    fun closePage() = loadPageData()

    /** Ends the page, as once the invite is done. */
    fun dismissPage() {
        activity?.finish()
    }

    fun getSecurityGrabButton(): SecurityGrabButton? = view?.findViewById(R.id.travel_before_invite_bottom_btn)

    fun getTitleView(): KfTextView? = view?.findViewById(R.id.travel_before_detail_status_title_tv)

    fun getDetailLayout(): LinearLayout? = view?.findViewById(R.id.travel_before_detail_card_top_layout)

    fun getBottomLayout(): RelativeLayout? = view?.findViewById(R.id.travel_before_detail_bottom_layout)

    fun getOrderView(): SFCTravelBeforeDetailOrderView? = view?.findViewById(R.id.travel_before_detail_order_view)

    /** The "invite more" entry, shown only when the travel may take more passengers. */
    fun getAvatarView(): KfTextView? = view?.findViewById(R.id.travel_before_detail_more_operate_tv)

    fun getInviteMoreView(): SFCTravelBeforeDetailInviteMoreView? = view?.findViewById(R.id.travel_before_detail_invite_more_view)

    fun getTravelTextView(): KfTextView? = view?.findViewById(R.id.travel_before_detail_map_title)

    fun getTipView(): KfTextView? = view?.findViewById(R.id.travel_before_detail_extra_desc)

    // The invite detail's names for the page's views.
    fun findLinearLayout(): LinearLayout? = getDetailLayout()

    fun findRelativeLayout(): RelativeLayout? = getBottomLayout()

    fun findPrimaryText(): KfTextView? = getTitleView()

    fun findSecondaryText(): KfTextView? = getTipView()

    fun findGrabButton(): SecurityGrabButton? = getSecurityGrabButton()

    fun findOrderView(): SFCTravelBeforeDetailOrderView? = getOrderView()

    /** The travel's line and advert (what the invite detail shows of the travel beside its orders). */
    protected fun showOrderInfo(detailInfo: SFCTravelBeforeDetailInfo) {
        getTravelTextView()?.text = detailInfo.travelInfo?.title
        loadAdditionalInfo(detailInfo)
    }

    private fun getAdvertView(): KfTextView? = view?.findViewById(R.id.travel_before_detail_advert_tv)
}

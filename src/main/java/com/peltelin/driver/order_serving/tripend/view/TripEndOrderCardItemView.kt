/*
 * Builds one order card for the trip-end screen from the order info given at construction, then
 * handles taps on its ban and contact-us buttons. The init block inflates the layout, looks up
 * every child view and calls initView, which fills in the passenger, addresses, price, IM entry,
 * tags and ban button from mOrderInfo. setCustomerLink and setOmegaParams only store values that
 * are read later by the click handlers and the IM lambda, so callers can set them after
 * construction as long as it is before the user taps. Both dialog paths post a countdown pause on
 * EventBus before showing a dialog and a resume from its callback.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ConfigProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.IMServiceProvider
import com.didi.sdk.business.api.ImManager
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.view.contact.ContactButtonBinder as ContactBtnHelper
import com.didi.sdk.foundation.im.ImUnReadMsgCountView
import com.didi.sdk.foundation.tools.ViewTools.getColorInt as getColorValue
import com.didi.sdk.foundation.tools.ViewTools.setTextOrGone as setTextSafely
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.TagFlowLayout
import com.didi.sdk.tools.widgets.tag.TagItem
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.OrderServingTracker
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange
import com.peltelin.driver.order_serving.tripend.request.TripEndRequest
import com.peltelin.driver.order_serving.tripend.pojo.OrderImInfo as TripEndOrderInfo
import com.peltelin.driver.ui.RideTextView
import com.peltelin.driver.util.CryptoUtils
import com.peltelin.driver.util.DriverTracker
import com.peltelin.driver.util.SystemUtil2
import org.greenrobot.eventbus.EventBus

/**
 * 行程结束的订单卡片item
 */
class TripEndOrderCardItemView @JvmOverloads constructor(
    private val mOrderInfo: TripEndOrderInfo,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * 头像
     */
    private val mPassengerHeaderIv: NetImageView

    /**
     * 乘客名称
     */
    private val mNicknameTv: KfTextView

    /**
     * im部分
     */
    private val mImLayout: RelativeLayout

    /**
     * im View
     */
    private val mImNumView: ImUnReadMsgCountView

    /**
     * 上车地
     */
    private val mAddressFromTv: RideTextView

    /**
     * 下车地
     */
    private val mAddressToTv: RideTextView

    /**
     * 途径点
     */
    private val mAddressStopoverTv: RideTextView

    /**
     * 价格
     */
    private val mOrderPriceTv: KfTextView

    /**
     * Tags标签池
     */
    private val mTflTagFlowLayout: TagFlowLayout

    /**
     * 拉黑按钮
     */
    private val mBanBtn: KfTextView

    /**
     * 分隔线
     */
    private val mContactLine: View

    /**
     * 联系我们
     */
    private val mContactView: KfTextView

    /**
     * Page type and travel id default to empty and are passed as-is to every tracker call here, so
     * trackers receive "" until setOmegaParams is called.
     */
    private var mOmegaPageType = ""
    private var mTravelId: String? = ""

    /**
     * 联系我们链接
     */
    private var mCustomerLink: String? = ""

    /**
     * The view fields are vals assigned here before initView runs, because initView reads them;
     * each !! throws if the inflated layout lacks that id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.hh_trip_end_order_card_item_view, this, true)
        mPassengerHeaderIv = findViewById<NetImageView>(R.id.trip_end_order_passenger_header_iv)!!
        mNicknameTv = findViewById<KfTextView>(R.id.tv_nickname)!!
        mAddressFromTv = findViewById<RideTextView>(R.id.txt_from)!!
        mAddressToTv = findViewById<RideTextView>(R.id.txt_to)!!
        mAddressStopoverTv = findViewById<RideTextView>(R.id.txt_stopover)!!
        mOrderPriceTv = findViewById<KfTextView>(R.id.trip_end_order_price_tv)!!
        mTflTagFlowLayout = findViewById<TagFlowLayout>(R.id.trip_end_tfl_tag_flow_layout)!!
        mImLayout = findViewById<RelativeLayout>(R.id.layout_call_im)!!
        mImNumView = findViewById<ImUnReadMsgCountView>(R.id.view_num_im)!!
        mBanBtn = findViewById<KfTextView>(R.id.tv_ban_detail)!!
        mContactLine = findViewById<View>(R.id.contact_line)!!
        mContactView = findViewById<KfTextView>(R.id.tv_contact_us)!!
        // Only the ban and contact-us views route through onClick; the IM entry gets its own
        // handler in refreshImBtn.
        mBanBtn.setOnClickListener(this)
        mContactView.setOnClickListener(this)

        // 初始化基础信息
        initView()
    }

    /**
     * Read only when contact-us is tapped, so an empty or null value falls back to the configured
     * service phone at that moment.
     */
    fun setCustomerLink(customerLink: String?) {
        mCustomerLink = customerLink
    }

    fun setOmegaParams(pageType: String, travelId: String?) {
        mOmegaPageType = pageType
        mTravelId = travelId
    }

    /**
     * 初始化
     */
    private fun initView() {
        // 加载头像
        if (!StringUtils.isEmpty(mOrderInfo.mPsgHeadUrl)) {
            // An empty head URL hides the avatar entirely rather than leaving an empty image slot.
            mPassengerHeaderIv.visibility = View.VISIBLE
            mPassengerHeaderIv.loadImage(mOrderInfo.mPsgHeadUrl)
        } else {
            mPassengerHeaderIv.visibility = View.GONE
        }

        // 乘客名
        mNicknameTv.text = mOrderInfo.nickname

        // 设置上车地
        mAddressFromTv.text = mOrderInfo.startPOIName
        // 设置目的地
        mAddressToTv.text = mOrderInfo.endPOIName
        // 设置途经点
        setTextSafely(mAddressStopoverTv, mOrderInfo.stopoverPointText)
        // 设置价格
        val priceInfo = mOrderInfo.priceInfo
        // A missing priceInfo or an empty priceTitle hides the price view; otherwise the title is
        // formatted and shown in the typeface from CryptoUtils.
        if (!StringUtils.isEmpty(priceInfo?.priceTitle)) {
            mOrderPriceTv.text = StringUtils.buildPriceText(
                priceInfo?.priceTitle, 26, getColorValue(R.color.color_000000), true
            )
            mOrderPriceTv.typeface = CryptoUtils.loadTypeface()
            mOrderPriceTv.visibility = View.VISIBLE
        } else {
            mOrderPriceTv.visibility = View.GONE
        }
        // im部分
        refreshImBtn()
        // 初始化tag信息
        initTagInfo()
        // 初始化拉黑信息
        refreshBanCard()
    }

    /**
     * 刷新Im部分
     */
    private fun refreshImBtn() {
        // Without IM control info the IM entry is hidden and no handler is bound.
        val imControlInfo = mOrderInfo.imControlInfo
        if (imControlInfo == null) {
            mImLayout.visibility = View.GONE
            return
        }
        mImLayout.visibility = View.VISIBLE
        // The lambda reads mOmegaPageType and mTravelId when it runs, not when it is bound, so
        // values set later through setOmegaParams still reach the tracker.
        ContactBtnHelper.bind(mImLayout, {
            // 埋点上报
            DriverTracker.trackContactBtnClick(
                mOmegaPageType, mOrderInfo.oid, mTravelId, mOrderInfo.status
            )
            // 打开Im
            ImManager.getInstance().startChat(context, mOrderInfo)
        }, imControlInfo) { }
    }

    /**
     * 更新Tag标签信息
     */
    private fun initTagInfo() {
        // A null or empty tag list hides the tag layout.
        val tagList = mOrderInfo.tagList
        if (tagList == null || tagList.isEmpty()) {
            mTflTagFlowLayout.visibility = View.GONE
            return
        }
        mTflTagFlowLayout.visibility = View.VISIBLE
        // Copies the tags into a new ArrayList, giving setTags a MutableList without handing it
        // the order's own list.
        val tags: MutableList<TagItem> = ArrayList(tagList)
        mTflTagFlowLayout.setTags(tags)
    }

    /**
     * 更新拉黑信息
     */
    fun getBanInfo() = mOrderInfo.banInfo

    /**
     * Reads mOrderInfo.banInfo again on every call, so calling it after banInfo changes redraws
     * the button from the new values.
     */
    fun refreshBanCard() {
        val banInfo = mOrderInfo.banInfo
        // Only isShow == 1 shows the button; a null banInfo or any other value hides it and
        // returns early, leaving the separator line as it was.
        if (banInfo == null || banInfo.isShow != 1) {
            // gone
            mBanBtn.visibility = GONE
            return
        }
        // visible
        mBanBtn.visibility = View.VISIBLE
        // The separator line is hidden only when the ban button is shown.
        mContactLine.visibility = View.GONE
        // Only hasBaned == 1 counts as banned; any other value takes the not-banned branch. For
        // example, hasBaned = 1 with an empty hasBanedTitle shows the default string in grey with
        // the button disabled.
        if (banInfo.hasBaned == 1) {
            // 已拉黑
            if (TextUtils.isEmpty(banInfo.hasBanedTitle)) {
                mBanBtn.setText(R.string.hh_main_one_rating_has_ban_passenger)
            } else {
                mBanBtn.text = banInfo.hasBanedTitle
            }
            mBanBtn.setTextColor(
                getColorValue(R.color.color_999999)
            )
            // Disabling the button stops further ban taps from reaching onClick once the passenger
            // is banned.
            mBanBtn.isEnabled = false
        } else {
            // 未拉黑
            if (TextUtils.isEmpty(banInfo.notBanButtonText)) {
                mBanBtn.setText(R.string.hh_main_one_rating_ban_passenger)
            } else {
                mBanBtn.text = banInfo.notBanButtonText
            }
            mBanBtn.setTextColor(
                getColorValue(R.color.color_000000)
            )
            mBanBtn.isEnabled = true
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Repeated rapid taps are dropped before any tracking, dialog or request happens, for both
        // buttons.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tv_ban_detail -> {
                OrderServingTracker.trackBanDetailClick(mOmegaPageType, mOrderInfo.oid)
                // The pause event is posted before the dialog opens. The callback posts the resume
                // event for every button index, so each dialog shown produces one pause and one
                // resume.
                EventBus.getDefault().post(CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"))
                ApiNavigator.getInstance()
                    .openBanDialog(context,
                        mOrderInfo.banInfo?.dialogInfo,
                        DialogServiceProvider.ClickCallback { btnIndex, moreBtnIndex, btnInfo ->
                            EventBus.getDefault()
                                .post(CountdownStatusChange("COUNTDOWN_RESUME_RELATED"))
                            // Button index 1 sends the ban request for this order and records a
                            // confirm. Any other index is only recorded.
                            if (btnIndex == 1) {
                                // A new request object is made per confirm, and the callback
                                // receives this view.
                                TripEndRequest().banOrder(
                                    mOrderInfo.oid, BanRequestCallback(this@TripEndOrderCardItemView)
                                )
                                OrderServingTracker.trackBanConfirmClick(mOmegaPageType,
                                    mOrderInfo.oid)
                            } else {
                                OrderServingTracker.trackTripFinishBlackCardOkClick(mOmegaPageType,
                                    mOrderInfo.oid)
                            }
                        })?.also {
                        OrderServingTracker.trackTripFinishBlackCardCancelClick(mOmegaPageType,
                            mOrderInfo.oid)
                    }
            }
            // The link is chosen in order: a non-empty mCustomerLink first, otherwise the config
            // service phone. If both are empty, a customer-service dialog is shown instead,
            // wrapped in pause and resume events.
            R.id.tv_contact_us -> {
                // 联系我们
                val link = if (StringUtils.isEmpty(
                        mCustomerLink
                    )
                ) ConfigProvider.getInstance().config.servicePhone else mCustomerLink
                if (!StringUtils.isEmpty(link)) {
                    SchemeRouter.getInstance().openUrl(context, link)
                } else {
                    EventBus.getDefault().post(CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"))
                    SystemUtil2.showCustomerServiceDialog(context) {
                        EventBus.getDefault().post(CountdownStatusChange("COUNTDOWN_RESUME_RELATED"))
                    }
                }
                // The contact-us click is tracked on every path, whether a URL was opened or the
                // dialog was shown.
                DriverTracker.trackContactUsClick(
                    mOmegaPageType, mOrderInfo.oid, mTravelId, mOrderInfo.status
                )
            }
        }
    }
}

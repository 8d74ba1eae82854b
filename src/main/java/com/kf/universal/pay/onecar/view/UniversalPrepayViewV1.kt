/*
 * Drives a full-screen prepay page: it shows the fee, a list of sign channels, an optional
 * protocol row and a recommendation banner, and opens a PrePayDialog for choosing how to pay. The
 * host should call setPayParams and setPublishSubject before update or showContent, because the
 * protocol logic, the tracking source and every outgoing ViewIntent depend on them. update stores
 * the model and redraws the sign list, the protocol row and the fee text, and passes the model on
 * to the dialog. Loading, error and pay-button state calls go to the dialog while it is added, and
 * otherwise act on the page's own layouts. Clicks and dialog callbacks become ViewIntents on the
 * subject, and each one is tracked through PayTracker.
 */
package com.kf.universal.pay.onecar.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.didi.payment.sign.server.bean.SignInfo
import com.didi.payment.sign.server.bean.SignStatus
import com.didi.payment.sign.viewmodel.SignMarketingViewModel
import com.didi.sdk.util.ToastHelper
import com.didi.unifylogin.utils.ScreenUtil
import com.kf.universal.base.track.PayTracker
import com.kf.universal.base.utils.SpUtil
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.biz.model.ErrorMessage
import com.kf.universal.pay.biz.model.UniversalPayItemModel
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.biz.ui.IUniversalPayView
import com.didi.sdk.tools.utils.FastClickUtil
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.ViewIntent
import com.kf.universal.pay.onecar.view.dialog.PrePayDialog
import com.kf.universal.pay.onecar.view.contract.PrepayView
import com.kf.universal.pay.onecar.view.onecar.FinPayDelegate
import io.reactivex.subjects.PublishSubject
import java.util.HashMap

class UniversalPrepayViewV1(
    private val mContext: Context,
    private val signStatus: SignStatus
) : UniversalPaymentBaseLinearLayout(mContext, null), View.OnClickListener, PrepayView {
    companion object {
        private const val TAG = "PrepayView"
        /**
         * SpUtil key that holds the protocol switch state, so that later prepay views start with
         * the same choice.
         */
        private const val IS_SECLECTD_PREPAY_PROTOCOL = "IsSeclectdPrepayProtocol"
    }

    private var contentLayout: ConstraintLayout? = null
    private var errorLayout: LinearLayout? = null
    private var pageLoadingLayout: UniversalLoadingStateView? = null
    private var protocolLayout: LinearLayout? = null
    private var recommendTitle: TextView? = null
    private var recommendSubTitle: TextView? = null
    private var tvProtocolAgree: TextView? = null
    private var tvProtocolUrl: TextView? = null
    private var tvPrepayFee: TextView? = null
    private var tvGoPrepayDesc: TextView? = null
    private var tvGoPrepay: TextView? = null
    private var protocolSwitchView: ImageView? = null
    private var ivBack: ImageView? = null
    private var signList: RecyclerView? = null
    private var recommendBg: ImageView? = null
    private var model: UniversalViewModel? = null
    private var protocolUrl: String? = null
    private var publishSubject: PublishSubject<ViewIntent>? = null
    private var payParams: UniversalPayParams? = null
    private var prePayDialog: PrePayDialog? = null
    /**
     * Makes sure the exposure event in submitSwData is sent only once for each instance of this
     * view.
     */
    private var firstRequest = true
    private var protocolChecked = false
    /**
     * A value of 0 means no channel has been picked yet; submitSwData then fills in the first
     * type-1 channel.
     */
    private var selectChannelId = 0
    private var needSign = 0
    /**
     * This is null when the context is not a FragmentActivity; in that case requestRecommendInfo
     * does nothing. It is resolved on first use.
     */
    private val viewModelLazy: Lazy<SignMarketingViewModel?> = lazy {
        (mContext as? FragmentActivity)?.run {
            ViewModelProviders.of(this).get(SignMarketingViewModel::class.java)
        }
    }
    private val mViewModel: SignMarketingViewModel? by viewModelLazy

    init {
        initView()
    }

    private fun initView() {
        // Inflates the layout into this view, so the lookups below search its children.
        LayoutInflater.from(context).inflate(R.layout.universal_prepay_layout_v1, this)

        errorLayout = requireViewById(R.id.universal_prepay_error_layout)
        pageLoadingLayout = requireViewById(R.id.universal_prepay_loading)
        tvProtocolUrl = requireViewById(R.id.universal_prepay_protocol_url)
        tvProtocolAgree = requireViewById(R.id.universal_prepay_protocol_agree)
        protocolSwitchView = requireViewById(R.id.universal_prepay_protocol_switch)
        protocolLayout = requireViewById(R.id.universal_prepay_protocol)
        signList = requireViewById(R.id.rv_sign_channel)
        tvPrepayFee = requireViewById(R.id.tv_prepay_fee)
        tvGoPrepayDesc = requireViewById(R.id.tv_prepay_go_pay_desc)
        tvGoPrepay = requireViewById(R.id.tv_prepay_go_pay)
        contentLayout = requireViewById(R.id.layout_content)
        ivBack = requireViewById(R.id.universal_prepay_back)
        recommendTitle = requireViewById(R.id.tv_prepay_recommend_title)
        recommendSubTitle = requireViewById(R.id.tv_prepay_recommend_subtitle)
        recommendBg = requireViewById(R.id.iv_bg_prepay_recommend)

        // All four clickable views share onClick, which tells them apart by view ID.
        tvProtocolUrl?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        protocolSwitchView?.setOnClickListener(this)
        tvGoPrepay?.setOnClickListener(this)
    }

    /**
     * The model is stored first because the sign-list callback, the protocol logic and the fee
     * text all read the field rather than the argument. The sign list comes from the constructor's
     * signStatus, not from the model.
     */
    override fun update(model: UniversalViewModel?) {
        this.model = model
        val list = signStatus.signInfoArrayList
        setSignList(list)
        updateDialog(model)
        updatePayChannels()
        setFeeContent()
    }

    private fun setSignList(list: List<SignInfo>) {
        // A new adapter is built on every update. The lambda reads model when an item is clicked,
        // so the SignEvent carries the guarantyObject of the latest model.
        val adapter = SignChannelAdapter(list, context) {
            publishSubject?.onNext(ViewIntent.SignEvent(it, model?.guarantyObject))
        }
        signList?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
    }

    private fun setFeeContent() {
        val feeTopStr = context.getString(R.string.universal_prepay_pay_top_prefix) +
                model?.mPrePayFeeTopMessage?.value +
                model?.mPrePayFeeTopMessage?.subtitle
        tvPrepayFee?.run {
            val ssb = SpannableStringBuilder()
            ssb.append(feeTopStr)
            val span = AbsoluteSizeSpan(ScreenUtil.sp2px(mContext, 36f))
            // The spans start at index 3, which suits a prefix of three characters, and cover the
            // value: for a value "25.00" they cover indexes 3 to 8 and make it 36sp and dark blue.
            ssb.setSpan(span, 3, (model?.mPrePayFeeTopMessage?.value?.length ?: 0) + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#000D33")), 3, (model?.mPrePayFeeTopMessage?.value?.length ?: 0) + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = ssb
        }

        tvGoPrepayDesc?.run {
            // The bottom line reuses the top message's value and subtitle with a different prefix
            // and has no styling.
            val feeBottomStr = context.getString(R.string.universal_prepay_pay_bottom_prefix) +
                    model?.mPrePayFeeTopMessage?.value +
                    model?.mPrePayFeeTopMessage?.subtitle
            this.text = feeBottomStr
        }
    }

    override fun onClick(v: View) {
        // Clicks that come too close together are dropped for every button.
        if (FastClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_prepay_go_pay ->
                showPrePayDialog()
            R.id.universal_prepay_protocol_switch -> {
                // The switch is toggled first, so the state saved below is the new one.
                onProtocolSwitchBtnClick()
                payParams?.run {
                    if (isPrepay) {
                        // The switch state is persisted only for prepay flows, and the next
                        // view restores it through initProtocolSelected.
                        SpUtil.putBoolean(mContext, IS_SECLECTD_PREPAY_PROTOCOL, protocolSwitchView?.isSelected == true)
                    }
                }
            }
            R.id.universal_prepay_protocol_url ->
                publishSubject?.onNext(ViewIntent.ProtocolClickEvent(protocolUrl ?: ""))
            R.id.universal_prepay_back ->
                publishSubject?.onNext(ViewIntent.QuitIntent)
        }
    }

    private fun showPrePayDialog() {
        // The dialog opens only when the protocol row is hidden or its switch is selected. If
        // protocolSwitchView is null, the comparison with false fails and the check is skipped.
        if (protocolLayout?.visibility == View.VISIBLE && protocolSwitchView?.isSelected == false) {
            ToastHelper.showToast(context, context.getString(R.string.prepay_protocol_tip))
            return
        }
        // With any other kind of context the pay button does nothing.
        if (mContext is FragmentActivity) {
            // The first lambda handles a tap on a pay method. The trailing lambda is the confirm
            // button, which asks for payment and then tracks the click.
            prePayDialog = PrePayDialog(model, payParams, { _, universalPayItemModel ->
                onMethodClick(universalPayItemModel)
            }) {
                publishSubject?.onNext(ViewIntent.PayIntent(false))
                trackOkClick()
            }
            // A new dialog replaces the old reference on each tap. The delegating methods below
            // check isAdded on this latest instance.
            prePayDialog?.show((mContext as FragmentActivity).supportFragmentManager, "PrePayDialog")
        }
    }

    private fun onMethodClick(item: UniversalPayItemModel) {
        // Type 1 sends a deselect event only when the item can be cancelled, type 2 selects, and
        // type 3 sends the item's URL. Any other type sends no intent but is still tracked below.
        when (item.type) {
            1 ->
                if (item.canCancel) {
                    publishSubject?.onNext(ViewIntent.PayMethodEvent(item.id, false))
                }
            2 -> {
                publishSubject?.run {
                    // The button spinner is started before the select event goes out.
                    showLoading(IUniversalPayView.Action.CLICK_PAY_BTN, mContext.getString(R.string.bill_loading))
                    onNext(ViewIntent.PayMethodEvent(item.id, true))
                }
            }
            3 -> {
                publishSubject?.onNext(ViewIntent.PayItemEvent(item.id, item.url))
            }
        }
        submitItemCkData(item)
    }

    override fun getFinPayDelegate(): FinPayDelegate? {
        // A delegate is returned only while the dialog is attached; otherwise the caller gets
        // null.
        return if (prePayDialog?.isAdded == true) {
            prePayDialog?.getFinPayDelegate()
        } else {
            null
        }
    }

    override fun showLoading(loadingType: IUniversalPayView.Action, loadingStr: String) {
        // The error layout is cleared before any spinner shows. CLICK_PAY_BTN spins only the
        // dialog's button, and every other action shows full-page loading.
        hidePageLoading()
        when (loadingType) {
            IUniversalPayView.Action.GET_PAY_INFO -> showPageLoading()
            IUniversalPayView.Action.CLICK_PAY_BTN -> showPayBtnLoading()
            else -> {
                showPageLoading()
            }
        }
    }

    override fun showErrorView(errorMessage: ErrorMessage) {
        // While the dialog is attached the error goes to the dialog and the page keeps its current
        // state.
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.showErrorView(errorMessage)
            return
        }
        hideLoadingView()
        contentLayout?.visibility = View.GONE
        errorLayout?.visibility = View.VISIBLE
        // Old error views are removed, so only one fail view is shown at a time. It uses theme 0
        // when payParams is missing.
        errorLayout?.removeAllViews()
        val errorView = UniversalFailStateView(context)
        errorView.setData(errorMessage, payParams?.theme ?: 0)
        errorLayout?.addView(errorView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

    override fun showErrorDialog(errorMessage: ErrorMessage) {
        // This uses the same inline error view as showErrorView; no separate dialog is shown.
        showErrorView(errorMessage)
    }

    override fun showSuccess() {
        // 隐藏所有加载页
        hidePageLoading()
        // 隐藏错误页
        errorLayout?.visibility = View.GONE
    }

    override fun showContent() {
        // The content is shown before the loaders are hidden. hidePageLoading also clears any
        // error view that is left.
        contentLayout?.visibility = View.VISIBLE
        requestRecommendInfo()
        hideLoadingView()
        hidePageLoading()
        showPayBtnNormal()
    }

    private fun requestRecommendInfo() {
        // Values missing from payParams are put in as null rather than left out.
        val urlParams = HashMap<String, Any?>()
        urlParams["token"] = payParams?.outToken
        urlParams["cityid"] = payParams?.cityId
        urlParams["appid"] = payParams?.appID
        urlParams["access_key_id"] = payParams?.accessKeyId
        mViewModel?.requestSignMarketingInfo(urlParams, "new_order_prepay") {
            // A blank or missing title falls back to the string resource.
            recommendTitle?.text = if (it?.data?.title.isNullOrBlank()) mContext.getString(R.string.prepay_sign_srecommend_title) else it?.data?.title
            recommendSubTitle?.text = it?.data?.subtitle
            // Glide refuses to load for a destroyed activity, so the banner is skipped in that
            // case. A context that is not an Activity passes this check.
            if ((mContext as? Activity)?.isDestroyed != true) {
                recommendBg?.let { imageView ->
                    Glide.with(mContext)
                        .load(it?.data?.imageUrl)
                        .error(R.drawable.universal_bg_prepay_recommend)
                        .into(imageView)
                }
            }
        }
    }

    override fun showPayInfo(model: UniversalViewModel?) {
        // The model is only read here and is not stored, unlike in update.
        if (model?.mPayModel == null) {
            return
        }
        val payModel = model.mPayModel
        val source = payParams?.source
        // Each state acts only on the attached dialog. For example, state 3 spins the dialog's pay
        // button, and states other than 1, 2 and 3 change nothing.
        when (payModel.payState) {
            1 -> {
                // For source 1 the pay button is gated on agreement only when the protocol has a
                // link. For source 2 it is gated on agreement only when some channel carries the
                // monthly-pay protocol. Every other source enables it directly.
                if (source != null && source == 1) {
                    if (model.mProtocolModel?.link.isNullOrEmpty() || protocolSwitchView?.isSelected == true) {
                        showPayBtnNormal()
                    } else {
                        hideFail()
                    }
                } else if (source != null && source == 2) {
                    var hasProtocol = false
                    model.paychannelsModel.forEach {
                        if (hasMonthPayProtocol(it)) {
                            hasProtocol = true
                            return@forEach
                        }
                    }
                    if (!hasProtocol || protocolSwitchView?.isSelected == true) {
                        showPayBtnNormal()
                    } else {
                        hideFail()
                    }
                } else {
                    showPayBtnNormal()
                }
            }
            2 -> hideFail()
            3 -> showPayBtnLoading()
        }
    }

    /**
     * These three helpers do nothing when the dialog is not attached, because the page has no pay
     * button of its own.
     */
    private fun showPayBtnNormal() {
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.showPayBtnNormal()
        }
    }

    private fun hideFail() {
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.hideFail()
        }
    }

    private fun showPayBtnLoading() {
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.showPayBtnLoading()
        }
    }

    /**
     * The protocol row is shown for source 1 when mProtocolModel has a link, and for source 2 when
     * some channel passes hasMonthPayProtocol. It is hidden in every other case.
     */
    private fun updatePayChannels() {
        when (payParams?.source) {
            1 -> {
                val protocolModel = model?.mProtocolModel
                if (protocolModel == null || TextUtils.isEmpty(protocolModel.link)) {
                    hideProtocolView()
                    // This early return leaves protocolUrl as it was, so a URL from an earlier
                    // model can still be sent if the row is clicked.
                    return
                }
                showProtocolView(protocolModel.agreeText, protocolModel.linkText)
                protocolUrl = protocolModel.link
            }
            2 -> {
                var hasProtocol = false
                var protocolName: String? = ""
                // The loop does not stop at a match, so if several channels match, the last one's
                // first contract supplies the name and the URL.
                model?.paychannelsModel?.forEach {
                    if (hasMonthPayProtocol(it)) {
                        hasProtocol = true
                        protocolName = it.contracts[0].name
                        protocolUrl = it.contracts[0].url
                    }
                }
                if (hasProtocol) {
                    val agreeText = mContext.getString(R.string.universal_read_and_agree)
                    showProtocolView(agreeText, protocolName)
                } else {
                    hideProtocolView()
                }
            }
            else -> {
                hideProtocolView()
            }
        }
    }

    private fun showProtocolView(agreeText: String, protocolName: String?) {
        protocolLayout?.visibility = View.VISIBLE
        tvProtocolAgree?.text = agreeText
        tvProtocolUrl?.text = protocolName
    }

    private fun hideProtocolView() {
        protocolLayout?.visibility = View.GONE
    }

    /**
     * A channel matches only if its id is 308, its type is 1 and it has at least one contract.
     */
    private fun hasMonthPayProtocol(payChannel: UniversalPayItemModel) = (payChannel.id == 308 && payChannel.type == 1 && payChannel.contracts != null && payChannel.contracts.size > 0)

    override fun setPayParams(payParams: UniversalPayParams) {
        this.payParams = payParams
        // The saved switch state is restored here rather than in init, because isPrepay is known
        // only once payParams arrives.
        initProtocolSelected()
    }

    private fun initProtocolSelected() {
        payParams.run {
            if (this?.isPrepay == true) {
                protocolSwitchView?.isSelected = SpUtil.getBoolean(mContext, IS_SECLECTD_PREPAY_PROTOCOL, false)
            }
        }
    }

    override fun setViewEnabled(enable: Boolean) {
        // Disabling the view turns on interception, and enabling it turns interception off.
        setIntercept(!enable)
    }

    override fun getView(): View {
        return this
    }

    private fun showPageLoading() {
        // While the dialog is attached only the dialog shows loading, and the page content stays
        // as it is.
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.showPageLoading()
            return
        }
        contentLayout?.visibility = View.GONE
        // The visibility check keeps the loading state from being set again when it is already on
        // screen.
        if (pageLoadingLayout?.visibility != View.VISIBLE) {
            val anim = RotateAnimation(0f, 359f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 1500
                repeatCount = Animation.INFINITE
                fillAfter = true
                interpolator = LinearInterpolator()
            }
            pageLoadingLayout?.setState(UniversalLoadingStateView.State.LOADING_STATE)
            pageLoadingLayout?.visibility = View.VISIBLE
        }
    }

    private fun hidePageLoading() {
        // On the page itself this only clears the error layout. The spinner is hidden by
        // hideLoadingView.
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.hidePageLoading()
        }
        errorLayout?.visibility = View.GONE
        errorLayout?.removeAllViews()
    }

    private fun hideLoadingView() {
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.hideLoadingView()
        }
        // Stops any animation, hides the spinner and shows the content again, even if
        // showErrorView hid it.
        pageLoadingLayout?.clearAnimation()
        pageLoadingLayout?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
    }

    override fun showPayInfo(model: UniversalViewModel, realPrice: String) {
        // realPrice is not read. The check is on mPrePayFeeMessage, but setFeeContent draws
        // mPrePayFeeTopMessage.
        if (model.mPrePayFeeMessage == null) {
            return
        }
        this.model = model
        setFeeContent()
    }

    private fun updateDialog(model: UniversalViewModel?) {
        // Sends the model to the dialog while it is attached, then records the exposure event.
        if (prePayDialog?.isAdded == true) {
            prePayDialog?.update(model)
        }
        submitSwData(model)
    }

    override fun setPublishSubject(subject: PublishSubject<ViewIntent>) {
        // Until this is called, every intent is dropped through the safe calls on publishSubject.
        publishSubject = subject
    }

    /**
     * 支付项ck埋点
     */
    private fun submitItemCkData(item: UniversalPayItemModel) {
        // These values are kept in fields so that trackOkClick later reports the same channel and
        // sign status.
        selectChannelId = item.id
        needSign = item.needSign
        // Prepay flows always report source 1, and other flows report payParams.source.
        val source = if (payParams != null && payParams?.isPrepay!!) {
            1
        } else {
            payParams?.source
        }
        PayTracker.trackEvent("kf_bubble_prePay_item_ck"
                , mutableMapOf<String, Any?>("pay_channel" to selectChannelId
                , "source" to source
                , "pay_model" to 1
                , "status" to needSign
                , "is_full_screen" to 1))
    }

    /**
     * 支付项sw埋点
     */
    private fun submitSwData(model: UniversalViewModel?) {
        // With no channel picked yet, the first channel of type 1 is used as the default.
        if (model != null && selectChannelId == 0) {
            model.paychannelsModel.firstOrNull { it?.type == 1 }?.let {
                selectChannelId = it.id
            }
        }
        // Only the first call sends the event. needSign is taken from the channel with id 308, if
        // there is one, at that moment.
        if (firstRequest) {
            firstRequest = false
            if (model != null && !protocolChecked) {
                model.paychannelsModel.firstOrNull { item -> item?.id == 308 }?.let {
                    protocolChecked = true
                    needSign = it.needSign
                }
            }
            PayTracker.trackEvent("kf_bubble_prePay_sw"
                    , mutableMapOf<String, Any?>("pay_channel" to selectChannelId
                    , "pay_model" to 1
                    , "status" to needSign
                    , "is_full_screen" to 1))
        }
    }

    /**
     * 支付弹窗支付按钮点击
     */
    private fun trackOkClick() {
        // Uses the same rule as submitItemCkData: prepay reports source 1, and other flows report
        // payParams.source.
        val source = if (payParams != null && payParams?.isPrepay!!) {
            1
        } else {
            payParams?.source
        }
        PayTracker.trackEvent("kf_bubble_prePay_ok_ck"
                , mutableMapOf<String, Any?>("pay_channel" to selectChannelId
                , "pay_model" to 1
                , "status" to needSign
                , "is_full_screen" to 1
                , "source" to source))
    }

    private fun onProtocolSwitchBtnClick() {
        // A null switch counts as unselected, so the first toggle selects it.
        protocolSwitchView?.isSelected = !(protocolSwitchView?.isSelected ?: false)
        // The full update redraws the protocol row and the sign list and sends the model to the
        // dialog again. The exposure event is not sent again because firstRequest is already
        // false.
        update(model)
    }
}

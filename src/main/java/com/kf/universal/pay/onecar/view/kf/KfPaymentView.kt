/*
 * Drives a payment page built from an inflated layout. It switches between a loading view, a
 * failure view and the content area, fills the fee, coupon, explanation and channel sub-views from
 * a UniversalViewModel, and turns clicks into UniversalMainPayIntent events on a PublishSubject.
 * The host hands in the subject, pay params and bottom view through setters, then calls
 * showLoading, update, showContent, showErrorView or showSuccess as the request moves on. Those
 * calls share mModel, mLastAction and isFirstRequest. Until a subject is set, every event is
 * skipped through the safe call.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.view.dialog.ProgressDialogFragment
import com.kf.universal.base.track.PayTracker
import com.kf.universal.base.utils.UrlBuilder
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.biz.model.ErrorMessage
import com.kf.universal.pay.biz.model.UniversalPayItemModel
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.biz.ui.IUniversalPayView
import com.kf.universal.pay.onecar.SignGuideHelper as PayGuideManager
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.IPublishSubject
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.CheckNullUtil
import com.kf.universal.pay.biz.util.ResourcesUtil as ResUtil
import com.kf.universal.pay.onecar.view.UniversalFailStateView
import com.kf.universal.pay.onecar.view.UniversalLoadingStateView
import com.kf.universal.pay.onecar.view.UniversalPaymentBaseLinearLayout
import com.kf.universal.pay.onecar.view.listener.IUniversalBillView
import com.kf.universal.pay.onecar.view.listener.IUniversalPayBottomView
import com.kf.universal.pay.onecar.view.listener.IUniversalPayMainView
import com.kf.universal.pay.onecar.view.contract.PayItemListener as InternalPayListener
import com.kf.universal.pay.onecar.view.listener.PayItemListener
import com.kf.universal.pay.onecar.view.onecar.FinPayDelegate
import com.kf.universal.pay.onecar.view.onecar.PayGuideSignBubbleView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayInternalView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayThirdView
import com.kf.universal.pay.onecar.view.onecar.listener.GoodsClickListener
import com.kf.universal.pay.sdk.method.model.FeeItemInfo
import com.kf.universal.pay.sdk.method.model.GoodsInfo
import com.kf.universal.pay.sdk.method.model.PrepayDeductInfo
import com.kf.universal.pay.sdk.method.model.SignGuideModel
import io.reactivex.subjects.PublishSubject

/**
 * 支付页
 */
class KfPaymentView(
    context: Context, attrs: AttributeSet? = null
) : UniversalPaymentBaseLinearLayout(
    context, attrs
), IPublishSubject<UniversalMainPayIntent>,
    IUniversalPayMainView {
    /**
     * The state methods toggle the visibility of this view, mFailStateView and paymentContentView.
     */
    private var mLoadingStateView: UniversalLoadingStateView? = null
    private var mFailStateView: UniversalFailStateView? = null
    private var paymentContentView: LinearLayout? = null
    private var paymentTitle: TextView? = null
    /**
     * Holds the last non-null model passed to update. showLoading and showContent read
     * showConfirmArrivalStyle from it, and a null model counts as false.
     */
    private var mModel: UniversalViewModel? = null
    private var billView: KfPaymentBillView? = null
    private var oneFeeView: KfPaymentOneFeeView? = null
    private var mCouponView: KfPaymentCouponView? = null
    private var finalFeeView: KfPaymentFinalFeeView? = null
    private var explainView: KfPaymentExplainView? = null
    private var internalPayView: UniversalPayInternalView? = null
    private var thirdPayView: UniversalPayThirdView? = null
    private var thirdContainer: RelativeLayout? = null
    private var mBottomView: IUniversalPayBottomView? = null
    /**
     * Created lazily in visibleBubbleView and reused after that. It is removed from thirdContainer
     * when a third-party item is clicked or a sign dialog is confirmed.
     */
    private var mBubbleView: PayGuideSignBubbleView? = null

    /**
     * 支付页事件发布器
     */
    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * Created once in showToastLoading, so its message comes from the first loadingStr only.
     * showErrorView and showContent dismiss it only while it is added.
     */
    private var mLoadingDialog: ProgressDialogFragment? = null
    private var mPayParams: UniversalPayParams? = null
    /**
     * Written by showLoading and read by showSuccess and getLastAction.
     */
    private var mLastAction: IUniversalPayView.Action? = null
    /**
     * Cleared on the first update that has a non-empty third-party list, so default-channel
     * tracking fires once per view instance.
     */
    private var isFirstRequest = true
    override fun getView(): View {
        return this
    }

    /**
     * Blocks touches first. A pay-button click keeps the current content on screen and only emits
     * ConfirmArrival. Any other action hides the content, emits StateChange(0) and shows the
     * full-page loading view with empty text.
     */
    override fun showLoading(action: IUniversalPayView.Action, loadingStr: String?) {
        setViewEnabled(false)
        mLastAction = action
        mFailStateView!!.visibility = GONE
        if (action === IUniversalPayView.Action.CLICK_PAY_BTN) {
            mPublishSubject?.onNext(
                UniversalMainPayIntent.ConfirmArrival(
                    mModel?.showConfirmArrivalStyle == true
                )
            )
        } else {
            mPublishSubject?.onNext(UniversalMainPayIntent.StateChange(0))
            paymentContentView!!.visibility = GONE
            mLoadingStateView!!.setState(UniversalLoadingStateView.State.LOADING_STATE)
            mLoadingStateView!!.setText("")
            mLoadingStateView!!.visibility = VISIBLE
        }
    }

    /**
     * Re-enables touches, emits StateChange(1) and shows the fail view in place of both content
     * and loading.
     */
    override fun showErrorView(errorMessage: ErrorMessage?) {
        setViewEnabled(true)
        mPublishSubject?.onNext(UniversalMainPayIntent.StateChange(1))
        paymentContentView!!.visibility = GONE
        mLoadingStateView!!.visibility = GONE
        mFailStateView!!.visibility = VISIBLE
        // With no pay params set, theme 0 is passed.
        mFailStateView!!.setData(errorMessage, mPayParams?.theme ?: 0)
        // Dismissing with state loss allowed avoids an exception if the activity state has already
        // been saved.
        if (null != mLoadingDialog && mLoadingDialog!!.isAdded) {
            mLoadingDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog variant is rendered the same way as the inline error view.
     */
    override fun showErrorDialog(errorMessage: ErrorMessage?) {
        showErrorView(errorMessage)
    }

    /**
     * Emits StateChange(2). The loading view moves to its success state only when the last loading
     * was not started by the pay button, because that action never showed the full-page loading
     * view.
     */
    override fun showSuccess() {
        mPublishSubject?.onNext(UniversalMainPayIntent.StateChange(2))
        if (mLastAction !== IUniversalPayView.Action.CLICK_PAY_BTN) {
            mLoadingStateView!!.setState(UniversalLoadingStateView.State.SUCCESS_STATE)
            mLoadingStateView!!.setText("")
        }
    }

    /**
     * Emits ConfirmArrival as showLoading does for a pay click, then shows the content area and
     * hides both state views and any toast dialog.
     */
    override fun showContent() {
        setViewEnabled(true)
        mPublishSubject?.onNext(UniversalMainPayIntent.ConfirmArrival(mModel?.showConfirmArrivalStyle == true))

        paymentContentView!!.visibility = VISIBLE
        mLoadingStateView!!.visibility = GONE
        mFailStateView!!.visibility = GONE
        if (null != mLoadingDialog && mLoadingDialog!!.isAdded) {
            mLoadingDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * A null model is ignored, so the last content and mModel stay in place. The fill calls read
     * the model just stored, and the third-party fill relies on mPayParams being set beforehand.
     */
    override fun update(model: UniversalViewModel?) {
        if (model != null) {
            mModel = model
            setViewEnabled(true)
            paymentTitle!!.text = model.title
            fillPrepayDeductionView(model.prepayDeductInfo)
            fillCouponView(model)
            fillFinalView(model)
            fillInternalPayView(model)
            fillThirdPayView(model)
            fillFeeExplain(model)
        }
    }

    /**
     * Each explanation link tapped is forwarded as a FeeExplainUrl intent.
     */
    private fun fillFeeExplain(model: UniversalViewModel) {
        explainView!!.bindData(
            model.priceExplainInfo
        ) { url ->
            mPublishSubject?.onNext(
                UniversalMainPayIntent.FeeExplainUrl(url)
            )
        }
    }

    /**
     * Lists the third-party channels and wires their clicks. The bottom view also shows a loading
     * state, unlike the internal list.
     */
    private fun fillThirdPayView(model: UniversalViewModel) {
        val payList = UniversalViewModel.getThirdPayList(model.paychannelsModel)
        // Returning here skips the tracking below, so isFirstRequest stays true until a non-empty
        // list arrives.
        if (payList.isNullOrEmpty()) {
            thirdPayView!!.visibility = GONE
            return
        }
        if (isFirstRequest) {
            isFirstRequest = false
            trackDefaultChannel(model, payList)
        }
        // Every item in the list is marked not hidden before binding, so all channels are
        // displayed.
        for (item in payList) {
            item.isHidden = false
        }
        thirdPayView!!.visibility = VISIBLE
        thirdPayView!!.setPayAmount(model.mShouldPayFee)
        thirdPayView!!.setDiscountAmount(model.mPromoFee)
        thirdPayView!!.setItems(payList)
        thirdPayView!!.setPayParams(mPayParams)
        thirdPayView!!.setListener(object : PayItemListener {

            // Any open sign bubble is removed first. Type 1 reacts only when canCancel is set and
            // emits ChannelLoading(id, false). Type 2 always emits ChannelLoading(id, true). Type
            // 3 emits the item url. For example, a type 2 item marks its row loading and shows the
            // bill_loading text on the bottom view.
            override fun onItemClick(position: Int, item: UniversalPayItemModel) {
                if (null != mBubbleView) {
                    thirdContainer!!.removeView(mBubbleView)
                }
                when (item.type) {
                    1 -> if (item.canCancel) {
                        thirdPayView!!.setLoadingItem(position)
                        mPublishSubject?.onNext(UniversalMainPayIntent.ChannelLoading(item.id, false))
                        mBottomView?.showLoading(
                            IUniversalPayView.Action.GET_PAY_INFO, ResUtil.getString(
                                context, R.string.bill_loading
                            )
                        )
                    }
                    2 -> {
                        thirdPayView!!.setLoadingItem(position)
                        mPublishSubject?.onNext(UniversalMainPayIntent.ChannelLoading(item.id, true))
                        mBottomView?.showLoading(
                            IUniversalPayView.Action.GET_PAY_INFO, ResUtil.getString(
                                context, R.string.bill_loading
                            )
                        )
                    }
                    3 -> mPublishSubject?.onNext(
                        UniversalMainPayIntent.ChannelUrl(
                            item.id,
                            item.url
                        )
                    )
                    else -> {
                    }
                }
                // The click is tracked for every type, including ones that fall into the empty
                // else branch.
                PayTracker.track(
                    "kf_pay_payWay_ck", mapOf(
                        "pay_channel" to item.id,
                        "order_id" to mPayParams?.oid,
                        "business_id" to mPayParams?.bid
                    )
                )
            }

            // Sign-guide taps on a row open the bubble anchored to that row.
            override fun onSignGuideClick(position: Int, guideModel: SignGuideModel, isClick: Boolean) {
                visibleBubbleView(position, guideModel, isClick)
            }

            override fun onSignAction(signGuideModel: SignGuideModel) {
                handleSignAction(signGuideModel)
            }
        })
    }

    /**
     * Uses the same type dispatch as the third-party list, but it shows no bottom-view loading,
     * removes no bubble and does not track clicks.
     */
    private fun fillInternalPayView(model: UniversalViewModel) {
        val internalPayList = UniversalViewModel.getInternalPayList(model.paychannelsModel)
        if (CheckNullUtil.checkListEmpty(internalPayList)) {
            internalPayView!!.visibility = GONE
        } else {
            internalPayView!!.visibility = VISIBLE
            internalPayView!!.setItems(internalPayList)
            internalPayView!!.setListener(object : InternalPayListener {
                override fun onItemClick(pos: Int, item: UniversalPayItemModel) {
                    when (item.type) {
                        1 -> if (item.canCancel) {
                            internalPayView!!.setLoadingItem(pos)
                            mPublishSubject?.onNext(
                                UniversalMainPayIntent.ChannelLoading(
                                    item.id,
                                    false
                                )
                            )
                        }
                        2 -> {
                            internalPayView!!.setLoadingItem(pos)
                            mPublishSubject?.onNext(
                                UniversalMainPayIntent.ChannelLoading(
                                    item.id,
                                    true
                                )
                            )
                        }
                        3 -> if (null != mPublishSubject) {
                            mPublishSubject?.onNext(
                                UniversalMainPayIntent.ChannelUrl(
                                    item.id,
                                    item.url
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * A null or empty fee list returns before anything is bound, leaving whatever the coupon view
     * showed before. A fee item with code 110 decides whether a goods view is attached.
     */
    private fun fillCouponView(model: UniversalViewModel) {
        val feeList = model.mTotalFeeList
        if (feeList.isNullOrEmpty()) return
        val hasGoods = feeList.any { it.code == 110 }

        mCouponView!!.setPublishSubject(mPublishSubject)
        mCouponView!!.setGoodsView(if (hasGoods) fillGoodsView(model.mGoodsInfo) else null)
        // The flags are computed when the link is tapped, from the captured model's fee list. Each
        // flag starts at 1 and becomes 2 when an item has that code with state 2. For example, an
        // item with code 119 and state 2 gives use_reward=1 and use_save_card=2.
        mCouponView!!.setData(feeList) { url ->
            var useReward = 1
            var useCard = 1
            for (fee in model.mTotalFeeList) {
                if (fee.code == 119 && fee.state == 2) {
                    useCard = 2
                } else if (fee.code == 177 && fee.state == 2) {
                    useReward = 2
                }
            }
            val newUrl = UrlBuilder(url)
                .append("use_reward", useReward.toString())
                .append("use_save_card", useCard.toString()).build()
            mPublishSubject?.onNext(UniversalMainPayIntent.CouponUrl(newUrl))
        }
    }

    /**
     * Returns a new view only for goods types 7 and 11. Any other type, or null info, returns
     * null, so the coupon view gets no goods view.
     */
    private fun fillGoodsView(info: GoodsInfo?): View? {
        if (null == info) return null
        if (info.type != 7 && info.type != 11) {
            return null
        }
        val goodsView = KfPaymentGoodsView(context)
        goodsView.setData(info, object : GoodsClickListener {
            override fun onGoodsClick(url: String?, type: Int) {
                // A null url is sent as an empty string.
                mPublishSubject?.onNext(
                    UniversalMainPayIntent.GoodsClick(url ?: "", type)
                )
            }
        })
        return goodsView
    }

    /**
     * A PrepayDeductInfo is always passed, even when the fee item is null, in which case all three
     * fields are null.
     */
    private fun fillPrepayDeductionView(prepayDeduction: FeeItemInfo?) {
        oneFeeView!!.setData(PrepayDeductInfo(prepayDeduction?.name, prepayDeduction?.value, prepayDeduction?.tip))
    }

    private fun fillFinalView(universalViewModel: UniversalViewModel) {
        finalFeeView!!.bindData(universalViewModel.finalFeeText, universalViewModel.mPromoDesc)
    }

    /**
     * The work is posted to the third-party view's message queue, so it runs after the current
     * click handling. The row view at position is fetched at that later point to anchor the
     * bubble.
     */
    private fun visibleBubbleView(position: Int, guideModel: SignGuideModel, isClick: Boolean) {
        thirdPayView!!.post {
            if (null == mBubbleView) {
                mBubbleView = PayGuideSignBubbleView(context)
            }
            PayGuideManager.addBubbleView(
                context,
                thirdContainer!!,
                guideModel,
                thirdPayView!!.getViewAt(position),
                mBubbleView!!,
                isClick
            )
        }
    }

    /**
     * The tracking call below runs as soon as the dialog is requested. The callback handed to
     * showSignDialog removes the bubble, marks the model checked and emits SignAction.
     */
    private fun handleSignAction(model: SignGuideModel?) {
        PayGuideManager.showSignDialog(context, model) {
            if (null != mBubbleView) {
                thirdContainer!!.removeView(mBubbleView)
            }
            model?.setChecked(true)
            mPublishSubject?.onNext(UniversalMainPayIntent.SignAction)
        }
        PayTracker.track("kf_end_free_code_tip_ck", mapOf("channel_id" to model?.getChannelId()))
    }

    /**
     * Each type 1 item sends kf_pay_default_channel. Order and business ids are added only when
     * pay params exist.
     */
    private fun trackDefaultChannel(model: UniversalViewModel, payList: List<UniversalPayItemModel>) {
        for (item in payList) {
            when (item.type) {
                1 -> {
                    val extra = HashMap<String, Any?>()
                    extra["pay_channel"] = item.id
                    if (null != mPayParams) {
                        extra["order_id"] = mPayParams?.oid
                        extra["business_id"] = mPayParams?.bid
                    }
                    // detail_id ends as 2008 when any fee item has code 2008, otherwise 0.
                    var revokeType = 0
                    for (info in model.mTotalFeeList) {
                        if (info.code == 2008) {
                            revokeType = info.code
                        }
                    }
                    extra["detail_id"] = revokeType
                    PayTracker.track("kf_pay_default_channel", extra)
                }
                else -> {
                }
            }
            // Channel 308 gets an extra event whatever its type, with default_checkbox 1 only when
            // its type is 1.
            if (item.id == 308) {
                PayTracker.track(
                    "fin_pay_xzyf_cashier_sw", mapOf(
                        "realname_status" to item.realNameStatus,
                        "default_checkbox" to if (item.type == 1) 1 else 0,
                        "status" to item.needSign
                    )
                )
            }
        }
    }

    /**
     * Disabling turns interception on, which blocks touches to the child views while loading.
     */
    override fun setViewEnabled(enable: Boolean) {
        setIntercept(!enable)
    }

    override fun getFinPayDelegate(): FinPayDelegate? {
        return thirdPayView!!.getFinPayDelegate()
    }

    override fun getLastAction(): IUniversalPayView.Action? {
        return mLastAction
    }

    override fun getBillView(): IUniversalBillView? {
        return billView
    }

    override fun setPayParams(universalPayParams: UniversalPayParams?) {
        mPayParams = universalPayParams
    }

    /**
     * The dialog is shown only when the context is a FragmentActivity and the dialog is not
     * already added. Otherwise the call does nothing.
     */
    override fun showToastLoading(loadingStr: String) {
        if (null == mLoadingDialog) {
            mLoadingDialog = ProgressDialogFragment()
            mLoadingDialog!!.setMessage(loadingStr, false)
        }
        if (null != mLoadingDialog && !mLoadingDialog!!.isAdded) {
            val activity = context as? FragmentActivity
            if (null != activity) {
                val manager = activity.supportFragmentManager
                if (null != manager) {
                    mLoadingDialog!!.show(manager, "")
                }
            }
        }
    }

    override fun setBottomView(bottomView: IUniversalPayBottomView?) {
        mBottomView = bottomView
    }

    override fun setPublishSubject(subject: PublishSubject<UniversalMainPayIntent>) {
        mPublishSubject = subject
    }

    /**
     * This block sits after the field declarations, so their null initializers run first. Moving
     * it above them would let those initializers wipe the views found here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.kf_payment_view, this)
        paymentTitle = findViewById(R.id.kf_payment_title)
        mLoadingStateView = findViewById(R.id.payment_loading_view)
        mFailStateView = findViewById(R.id.payment_fail_view)
        paymentContentView = findViewById(R.id.payment_root_view)
        billView = findViewById(R.id.kf_payment_bill)
        oneFeeView = findViewById(R.id.kf_payment_one_fee)
        mCouponView = findViewById(R.id.kf_payment_coupon)
        finalFeeView = findViewById(R.id.kf_payment_final_fee)
        explainView = findViewById(R.id.kf_payment_explain_view)
        internalPayView = findViewById(R.id.universal_pay_onecar_internal)
        thirdPayView = findViewById(R.id.universal_pay_onecar_third)
        // Scene type 1 is registered on the third-party delegate once, at construction, before any
        // model is bound.
        thirdPayView!!.getFinPayDelegate().addSceneType(1)
        thirdContainer = findViewById(R.id.universal_pay_third_container)
    }
}

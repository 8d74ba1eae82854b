/*
 * Renders a list of fee and deduction rows in a RecyclerView, each inside a UniversalTopAreaView,
 * and turns checkbox taps into UniversalMainPayIntent events on a shared PublishSubject. The host
 * sets the subject, the goods card view and type, the reward and times-card values and the
 * confirm-arrival flag, then calls update, because binding reads all of them. Each bind resets the
 * recycled view and attaches the goods card view if the row's channel matches the card type. It
 * then wires either a link-style checkbox that publishes a URL or a toggle that publishes switch
 * intents, and logs an exposure event. Setter changes take effect only when rows are bound again.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennevex.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(val context: Context, private var items: List<UniversalViewModel.TotalFeeItem> = emptyList())
    : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * While this is null, every intent publication is skipped through the safe call, so taps still
     * log events but reach no listener.
     */
    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * A single view instance, handed to every bound row whose channel matches mGoodsCardType.
     */
    private var mPayGoodsView: ICardView? = null
    /**
     * The default 0 matches none of the constants, so no row gets a goods view until setGoodsView
     * is called.
     */
    private var mGoodsCardType: Int = 0
    /**
     * Appended as use_save_card to deduction URLs when a link checkbox is tapped; it is read at
     * click time, not at bind time.
     */
    private var mUseTimesCard = 1
    private var mUseReward = 1
    /**
     * When true, rows are bound without any checkbox listener and selected rows publish no
     * intents.
     */
    private var mShowConfirmArrivalStyle = false

    companion object {
        const val SAVE_CARD_TYPE = 1
        const val MEMBER_CARD_TYPE = 7
        const val DISCOUNT_PACKAGE = 11
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view);
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Holders are recycled, so the previous row's listeners, checked state and goods view must
        // be cleared before this row is bound.
        resetHolder(holder.topAreaView)
        val item = items[position]
        when (mGoodsCardType) {
            SAVE_CARD_TYPE -> {
                if (item.deductionChannel == 119) {
                    // The as? cast yields null when the stored view is not of the class the type
                    // implies, and that null is passed on.
                    holder.topAreaView.setPayGoodsView(mPayGoodsView as? UniversalPaySaveCardView)
                }
            }

            MEMBER_CARD_TYPE -> {
                if (item.deductionChannel == 110) {
                    holder.topAreaView.setPayGoodsView(mPayGoodsView as? UniversalPayMemberCardView)
                }
            }

            DISCOUNT_PACKAGE -> {
                if (item.deductionChannel == 110) {
                    val discountPackageView = mPayGoodsView as? UniversalPayDiscountPackageView
                    holder.topAreaView.setPayGoodsView(discountPackageView)
                }
            }

            else -> {
            }
        }
        if (!TextUtils.isEmpty(item.deductionUrl) && !mShowConfirmArrivalStyle) { // 有链接的节点
            holder.topAreaView.bind(item, true, mGoodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener {
                // With deductionUrl "u?a=1" and default values, the result is
                // "u?a=1&use_reward=1&use_save_card=1".
                val deductionUrl = "${item.deductionUrl}&use_reward=$mUseReward&use_save_card=$mUseTimesCard"
                mPublishSubject?.onNext(UniversalMainPayIntent.DeductionUrlIntent(
                    deductionUrl))
                OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf("deduction_channel" to item.deductionChannel,
                    "deduction_status" to item.deductionStatus,
                    "brand_coupon_id" to item.brandCouponId,
                    "deduction_id" to item.deductionId))
            }
        } else {
            holder.topAreaView.bind(item, false, mGoodsCardType == SAVE_CARD_TYPE)
            if (item.isCheckable && !mShowConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.selectStatus == 1)
                // This runs on every bind of a selected row, so the add intent is published again
                // on each rebind or scroll back into view.
                if (item.selectStatus == 1) {
                    addCouponChannelId(item)
                }
                holder.topAreaView.setCheckboxOnClickListener {
                    // selectStatus is not changed here, so the checkbox state flips only after the
                    // host sends new items through update.
                    val isChecked = item.selectStatus != 1
                    if (isChecked) {
                        addCouponChannelId(item)
                    } else {
                        removeCouponChannelId(item)
                    }
                    mPublishSubject?.onNext(UniversalMainPayIntent.DeductionSwitchIntent(item.deductionChannel, isChecked))
                    OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf("deduction_channel" to item.deductionChannel,
                        "deduction_status" to item.deductionStatus,
                        "brand_coupon_id" to item.brandCouponId,
                        "deduction_id" to item.deductionId, "select_status" to isChecked))
                }
            }
        }
        // Logged on every bind, including rebinds of rows that were already shown.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf("deduction_channel" to item.deductionChannel,
            "deduction_status" to item.deductionStatus,
            "brand_coupon_id" to item.brandCouponId,
            "deduction_id" to item.deductionId))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun resetHolder(view: UniversalTopAreaView) {
        view.setOnClickListener(null)
        view.setCheckboxSelected(false)
        view.setCheckboxOnClickListener(null)
        view.reset()
    }

    /**
     * Channel 119 clears the deduction id with an empty string, channel 177 publishes a channel
     * intent, and any other channel publishes nothing.
     */
    private fun removeCouponChannelId(item: UniversalViewModel.TotalFeeItem) {
        when (item.deductionChannel) {
            119 -> {
                mPublishSubject?.onNext(UniversalMainPayIntent.DeductionIdIntent(""))
            }
            177 -> {
                mPublishSubject?.onNext(UniversalMainPayIntent.DeductionChannelIntent(
                    item.deductionChannel))
            }

            else -> {
            }
        }
    }

    /**
     * This is the counterpart of removeCouponChannelId for the same two channels, and other
     * channels publish nothing.
     */
    private fun addCouponChannelId(item: UniversalViewModel.TotalFeeItem) {
        when (item.deductionChannel) {
            119 -> {
                val deductionId = item.deductionId
                mPublishSubject?.onNext(UniversalMainPayIntent.DeductionIdIntent(deductionId))
            }
            177 -> {
                mPublishSubject?.onNext(UniversalMainPayIntent.SelectDeductionChannelIntent(
                    item.deductionChannel))
            }
        }
    }

    fun update(items: List<UniversalViewModel.TotalFeeItem>) {
        this.items = items
        // Every visible row is rebound, which reruns the auto-add intents and exposure events.
        notifyDataSetChanged()
    }

    fun setUseReward(useReward: Int) {
        mUseReward = useReward
    }

    fun setUseTimesCard(useTimesCard: Int) {
        mUseTimesCard = useTimesCard
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.mPublishSubject = publishSubject
    }

    fun showConfirmArrivalStyle(isShow: Boolean) {
        mShowConfirmArrivalStyle = isShow
    }

    /**
     * Nothing is refreshed here, so the view and type reach rows only at their next bind.
     */
    fun setGoodsView(payGoodsView: ICardView, type: Int) {
        this.mPayGoodsView = payGoodsView
        this.mGoodsCardType = type
    }
}

/*
 * Shows the bill's deduction and coupon rows in a vertical list, each with an icon, a tag image, a
 * title and a fee. Callers can set a PublishSubject and a goods view, then call setData, which
 * converts DeductionItemModel entries, or bindData directly. bindData stores the click callback
 * and attaches the adapter. A row with noticeLayout set is a toggle that sends intents through the
 * subject; any other row opens its deductionURL through the callback when it has one. Every bind
 * and every click also sends a tracking event through OmegaUtils.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennevex.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.ImageUtils
import io.reactivex.subjects.PublishSubject

class KfPaymentCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    RecyclerView(context, attrs) {

    /**
     * One adapter instance lives for the whole view; new data replaces its list rather than the
     * adapter.
     */
    private val couponAdapter = PaymentCouponAdapter()
    /**
     * When null, toggles and the re-announcing of selected rows emit nothing, though the row still
     * redraws on rebind.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * Replaced on each bindData call; link rows pass their deductionURL to it.
     */
    private var itemClickCallback: ((url: String) -> Unit)? = null
    /**
     * A single View shared across rows: it is moved into whichever row with LAYOUT_ID 110 was
     * bound most recently.
     */
    private var goodsView: View? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Read at bind time, so rows already on screen pick up a new value only when they are rebound.
     */
    fun setGoodsView(goodsView: View?) {
        this.goodsView = goodsView
    }

    /**
     * Set this before binding data, or the selected rows announced during the first bind are not
     * sent anywhere.
     */
    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    fun bindData(list: List<UniversalViewModel.TotalFeeItem>, callback: (url: String) -> Unit) {
        this.itemClickCallback = callback
        couponAdapter.setData(list)
        // The adapter's setData never calls a notify method, so reassigning the adapter here is
        // what makes the list show the new rows.
        adapter = couponAdapter
    }

    /** The bill's deduction rows as coupon rows (a row is ticked when it is used). */
    fun setData(list: List<UniversalViewModel.DeductionItemModel>, callback: (url: String) -> Unit) {
        bindData(list.map { item ->
            UniversalViewModel.TotalFeeItem().apply {
                LAYOUT_ID = item.channelId
                title = item.name
                fee = item.deduction
                iconUrl = item.iconUrl
                tagUrl = item.tagIcon
                deductionUrl = item.url
                deductionStatus = item.status
                brandCouponId = item.couponId
                deductionId = item.deductionId
                isCheckable = item.showCancelBtn
                // For example, an item with viewType 2 gets selectStatus 1, and any other viewType
                // gets 0.
                selectStatus = if (item.viewType == 2) 1 else 0
            }
        }, callback)
    }

    inner class PaymentCouponAdapter : Adapter<PaymentCouponViewHolder>() {

        private var dataList: List<UniversalViewModel.TotalFeeItem>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCouponViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.kf_payment_coupon_item_view, parent, false)
            return PaymentCouponViewHolder(view)
        }

        override fun onBindViewHolder(holder: PaymentCouponViewHolder, position: Int) {
            // getOrNull returns null for a position past the end; the holder then returns early
            // and keeps whatever it showed before.
            val data = dataList?.getOrNull(position)
            holder.bindData(data)
            // The show event fires on every bind, so a row scrolled out and back in is logged
            // again.
            trackEventSW(data)
        }

        override fun getItemCount(): Int {
            return dataList?.size ?: 0
        }

        fun setData(list: List<UniversalViewModel.TotalFeeItem>) {
            this.dataList = list
        }
    }

    inner class PaymentCouponViewHolder(itemView: View) : ViewHolder(itemView) {
        private val iconContainer = itemView.findViewById<FrameLayout>(R.id.item_goods_container)
        private val iconView = itemView.findViewById<ImageView>(R.id.item_coupon_icon)
        private val titleView = itemView.findViewById<TextView>(R.id.item_coupon_title)
        private val tagView = itemView.findViewById<ImageView>(R.id.item_coupon_tag)
        private val feeView = itemView.findViewById<TextView>(R.id.item_coupon_fee)
        private val checkView = itemView.findViewById<ImageView>(R.id.item_coupon_select)
        private val arrowView = itemView.findViewById<ImageView>(R.id.item_coupon_arrow)

        fun bindData(itemData: UniversalViewModel.TotalFeeItem?) {
            if (itemData == null) return
            ImageUtils.loadImage(itemView.context, itemData.iconUrl, iconView)
            ImageUtils.loadImage(itemView.context, itemData.tagUrl, tagView)
            titleView.text = itemData.title
            feeView.text = itemData.fee

            if (itemData.noticeLayout) {
                checkView.visibility = View.VISIBLE
                // The listener below captures this value, so each tap sends the opposite of the
                // state that was read at bind.
                val isSelected = itemData.isSelected()
                checkView.isSelected = isSelected
                if (isSelected) {
                    // A row that is already selected re-sends its channel or deduction id each
                    // time it is bound, so subscribers see it without a tap.
                    addOrRemoveCouponChannelId(itemData, true)
                }
                // Holders are recycled, so each branch replaces the listener. The branch with no
                // URL clears it, so a recycled row does not keep the listener from its previous item.
                itemView.setOnClickListener {
                    val selectStatus = !isSelected
                    addOrRemoveCouponChannelId(itemData, selectStatus)
                    // Alongside the channel-specific intent from addOrRemoveCouponChannelId, every
                    // toggle also sends SelectCoupon with the row's LAYOUT_ID and the new state.
                    publishSubject?.onNext(UniversalMainPayIntent.SelectCoupon(itemData.LAYOUT_ID, selectStatus))
                    trackEventCK(itemData, selectStatus)
                }
            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same width whether or not
                // it can be ticked.
                checkView.visibility = View.INVISIBLE
                val url = itemData.deductionURL
                if (!url.isNullOrBlank()) {
                    arrowView.visibility = View.VISIBLE
                    itemView.setOnClickListener {
                        itemClickCallback?.invoke(url)
                        trackEventCK(itemData, null)
                    }
                } else {
                    arrowView.visibility = View.INVISIBLE
                    itemView.setOnClickListener(null)
                }
            }

            // Channel 110 hosts the externally supplied goods view
            val goodsView = this@KfPaymentCouponView.goodsView
            // Only when the item's LAYOUT_ID is 110 and a goods view has been set does the row
            // host that view. A View can have only one parent, so it is detached from any earlier
            // container before the later row adds it.
            if (itemData.LAYOUT_ID == 110 && goodsView != null) {
                // Clears anything left in this recycled container before the shared view goes in.
                iconContainer.removeAllViews()
                (goodsView.parent as? ViewGroup)?.removeView(goodsView)
                iconContainer.addView(goodsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                iconContainer.visibility = View.VISIBLE
            } else {
                iconContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Only two channels send anything. With LAYOUT_ID 177 and isAdd true it sends
     * AddCouponChannelId(177), and with isAdd false it sends RemoveCouponChannelId(177). With 119
     * it sends DeductionIdChanged, carrying the row's deductionId when adding and no id otherwise.
     * Every other id emits nothing.
     */
    private fun addOrRemoveCouponChannelId(itemData: UniversalViewModel.TotalFeeItem, isAdd: Boolean) {
        when (itemData.LAYOUT_ID) {
            177 ->
                publishSubject?.onNext(if (isAdd) {
                    UniversalMainPayIntent.AddCouponChannelId(itemData.LAYOUT_ID)
                } else {
                    UniversalMainPayIntent.RemoveCouponChannelId(itemData.LAYOUT_ID)
                })
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.DeductionIdChanged(if (isAdd) itemData.deductionId else ""))
            }
        }
    }


    /**
     * status is null for link-row taps and true or false for toggles, so the click event tells
     * which kind of row was tapped.
     */
    private fun trackEventCK(itemData: UniversalViewModel.TotalFeeItem, status: Boolean?) {
        val eventParams = mutableMapOf(
            "deduction_channel" to itemData.LAYOUT_ID,
            "deduction_status" to itemData.deductionStatus,
            "brand_coupon_id" to itemData.brandCouponId,
            "deduction_id" to itemData.deductionId,
            "select_status" to status
        )
        OmegaUtils.trackEvent("kf_pay_deduction_ck", eventParams)
    }

    private fun trackEventSW(itemData: UniversalViewModel.TotalFeeItem?) {
        // Built from nullable access, so a bind with no item still logs an event, with null values
        // in every field.
        val eventParams = mutableMapOf(
            "deduction_channel" to itemData?.LAYOUT_ID,
            "deduction_status" to itemData?.deductionStatus,
            "brand_coupon_id" to itemData?.brandCouponId,
            "deduction_id" to itemData?.deductionId
        )
        OmegaUtils.trackEvent("kf_pay_deduction_sw", eventParams)
    }
}

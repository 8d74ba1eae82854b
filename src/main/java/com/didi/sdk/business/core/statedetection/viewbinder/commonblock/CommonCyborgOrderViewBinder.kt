/*
 * Binds the order card that appears in a list of state detection results: a header icon and title,
 * plus a nested list of orders. Binding does nothing when there are no orders. Otherwise it
 * reports that the card was shown and fills in the header. A tap on the card reports the click and
 * opens the order selector. The orders are marked for dividers and then handed to a nested
 * adapter.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi
import com.didi.sdk.business.core.statedetection.report.StateDetectionReport
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.databinding.CommonCyborgOrderCardBinding
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 默认样式的快速订单卡片
 */
internal class CommonCyborgOrderViewBinder(
    private val mContext: Context
) : ItemViewBinder<StateDetectSelectorOrderListResponse.Data, CommonCyborgOrderViewBinder.ViewHolder>() {

    /**
     * This adapter and its backing list belong to the binder, not to a holder, so every card this
     * binder binds shares them, and each bind replaces what they hold.
     */
    private val multiTypeAdapter = MultiTypeAdapter()
    private val items = arrayListOf<Any>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = CommonCyborgOrderCardBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectSelectorOrderListResponse.Data) {
        val listData = item.orders
        // A null or empty order list returns before anything is reported or set, so the holder's
        // views keep whatever they showed before.
        if (listData.isNullOrEmpty()) {
            return
        }
        StateDetectionReport.orderCardShow()
        multiTypeAdapter.register(StateDetectSelectorOrderListResponse.SelectorOrder::class.java, SelectorOrderViewBinder(mContext))
        val binding = holder.binding
        binding.ivHeadIcon.loadImage(item.headIconUrl)
        binding.txHeadMore.text = item.title

        binding.clOrderCard.setOnClickListener {
            StateDetectionReport.orderCardClick()
            // If the context is not an Activity, the safe cast passes null to the selector.
            OrderSelectorApi.getInstance().showSelector(mContext as? Activity)
        }

        binding.quickOrderRv.apply {
            layoutManager = KfLinearLayoutManager(mContext)
            isFocusableInTouchMode = false
            adapter = multiTypeAdapter
        }

        // Every order gets a divider except the last: with three orders, indices 0 and 1 get true
        // and index 2 (the lastIndex) gets false.
        val lastIndex = listData.lastIndex
        listData.forEachIndexed{ index, it ->
            it.showDivider = index != lastIndex }

        // The list is cleared first, so it holds only this card's orders and not those from
        // earlier binds.
        items.clear()
        items.addAll(listData)
        multiTypeAdapter.items = items
        multiTypeAdapter.notifyDataSetChanged()

    }

    class ViewHolder(val binding: CommonCyborgOrderCardBinding) : RecyclerView.ViewHolder(binding.root)
}

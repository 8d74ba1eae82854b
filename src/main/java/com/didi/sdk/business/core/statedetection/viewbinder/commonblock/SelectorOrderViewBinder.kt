package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.databinding.CommonOrderCardBinding
import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker
import me.drakeet.multitype.ItemViewBinder

/**
 * An order row of the quick order card: where it starts and ends, a divider under all but the last
 * row; tapping it opens the order selector, where the order is taken.
 */
internal class SelectorOrderViewBinder(
    private val mContext: Context
) : ItemViewBinder<StateDetectSelectorOrderListResponse.SelectorOrder, SelectorOrderViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(CommonOrderCardBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectSelectorOrderListResponse.SelectorOrder) {
        val binding = holder.binding
        binding.tvAddressFrom.text = item.mFromName
        binding.addressTo.text = item.mToName
        binding.line.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        StateDetectTracker.showQuickStriveOrderCardSw(item.mOid.orEmpty())
        val open = View.OnClickListener {
            StateDetectTracker.clickQuickStriveOrderCard(item.mOid.orEmpty())
            OrderSelectorApi.getInstance().showSelector(mContext as? Activity)
        }
        binding.root.setOnClickListener(open)
        binding.btGrab.setOnClickListener(open)
    }

    class ViewHolder(val binding: CommonOrderCardBinding) : RecyclerView.ViewHolder(binding.root)
}

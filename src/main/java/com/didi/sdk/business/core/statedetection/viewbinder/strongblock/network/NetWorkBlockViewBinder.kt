/*
 * Renders the card shown when there is no network. onCreateViewHolder inflates NoNetItemBinding
 * per holder, and onBindViewHolder fills the title and subtitle and wires the settings button. The
 * button has no visibility logic, so it is always left as the layout defines it. Impressions and
 * clicks go to StateDetectTracker with constant arguments.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.network

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.BusinessSdk
import com.didi.sdk.business.core.statedetection.data.StateDetectNoNet
import com.didi.sdk.business.core.statedetection.databinding.NoNetItemBinding
import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker
import com.didi.sdk.tools.utils.NetworkSettingsUtils

import me.drakeet.multitype.ItemViewBinder

/**
 * 无网item
 */
class NetWorkBlockViewBinder :
    ItemViewBinder<StateDetectNoNet, NetWorkBlockViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = NoNetItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectNoNet) {
        // Uses fixed arguments rather than a field of the item, so every no-network card reports
        // the same way.
        StateDetectTracker.showErrorCardSw(1,1)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = item.subtitle
        binding.btSetting.setOnClickListener {
            // Uses the SDK's application context rather than the view's context.
            val context: Context = BusinessSdk.getInstance().appContext
            NetworkSettingsUtils.open(context, null)
            // Records a fixed label string, not the text the button shows.
            StateDetectTracker.clickErrorCard(1,1,"网络设置")
        }
    }

    class ViewHolder(val binding: NoNetItemBinding) : RecyclerView.ViewHolder(binding.root)


}

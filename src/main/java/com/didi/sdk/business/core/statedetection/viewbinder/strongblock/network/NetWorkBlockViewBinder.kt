package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.network

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.BusinessApp
import com.didi.sdk.business.core.statedetection.data.StateDetectNoNet
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemNoNetLayoutBinding
import com.didi.sdk.business.core.statedetection.report.StateDetectReporter
import com.didi.sdk.tools.utils.NetworkSettingsUtils

import me.drakeet.multitype.ItemViewBinder

/**
 * 无网item
 */
class NetWorkBlockViewBinder :
    ItemViewBinder<StateDetectNoNet, NetWorkBlockViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhStateDetectionItemNoNetLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectNoNet) {
        // Runs on every bind, so a row scrolled back into view reports again, not just once per
        // item.
        StateDetectReporter.report(1,1)
        val binding = holder.binding
        binding.titleView.text = item.title
        binding.contentView.text = item.subtitle
        binding.actionButton.setOnClickListener {
            // The application context is used here, not the one the view holds, so the settings
            // launch does not depend on the row's activity.
            val context: Context = BusinessApp.getInstance().appContext
            NetworkSettingsUtils.open(context, null)
            // The extra argument records that the settings button was tapped, unlike the bind
            // report above with the same 1,1.
            StateDetectReporter.report(1,1,"网络设置")
        }
    }

    class ViewHolder(val binding: HhStateDetectionItemNoNetLayoutBinding) : RecyclerView.ViewHolder(binding.root)


}

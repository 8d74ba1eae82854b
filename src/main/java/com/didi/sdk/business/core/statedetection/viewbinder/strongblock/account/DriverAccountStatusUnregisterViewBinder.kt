/*
 * Renders a strong-block state-detection card for a StrongInfo item in a multitype RecyclerView
 * list. onCreateViewHolder inflates one StrongButtonStateDetectBinding per holder, and
 * onBindViewHolder fills the title, the subtitle and an optional action button. Each bind records
 * a card-shown event. A button click opens the button's scheme through SchemeRouter with the
 * constructor context and records a click event.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.account

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.databinding.StrongButtonStateDetectBinding
import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker

import me.drakeet.multitype.ItemViewBinder

class DriverAccountStatusUnregisterViewBinder(private val mContext: Context) :
    ItemViewBinder<StateDetectBean.StrongInfo, DriverAccountStatusUnregisterViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = StrongButtonStateDetectBinding.inflate(inflater,parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectBean.StrongInfo) {
        // Runs on every bind, so a recycled holder that is bound again reports another impression.
        StateDetectTracker.showErrorCardSw(1,item.type)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = item.subTitle
        val button = item.button
        // TextUtils.isEmpty is true for null, so the button is hidden when either the button or
        // its text is null or empty.
        if (!TextUtils.isEmpty(button?.text)) {
            binding.btSetting.visibility = View.VISIBLE
            binding.btSetting.setTextColor(binding.btSetting.resources.getColor(R.color.white))
            binding.btSetting.text = item.button?.text
            binding.btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            binding.btSetting.setOnClickListener {
                // A null scheme skips navigation, but the click is still tracked below.
                item.button?.scheme?.let {
                    SchemeRouter
                        .getInstance()
                        .open(mContext,it)
                }
                // Falls back to an empty label when the button text is null.
                StateDetectTracker.clickErrorCard(1,item.type,item.button?.text?:"")
            }

        } else {
            // Holders are recycled, so the button must be hidden explicitly or it would keep the
            // previous item's visible state.
            binding.btSetting.visibility = View.GONE
        }
    }


    class ViewHolder(val binding: StrongButtonStateDetectBinding) : RecyclerView.ViewHolder(binding.root)

}

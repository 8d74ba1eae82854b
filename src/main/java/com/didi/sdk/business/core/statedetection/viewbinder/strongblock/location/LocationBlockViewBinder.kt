/*
 * Shows a strong-block item of the state detection list as a card with a title, a subtitle and a
 * solid button. Each bind reports the card's display through StateDetectTracker, and each button
 * tap reports a click, both with the fixed code 1 and the item's type.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessSdk
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding
import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker
import com.didi.sdk.tools.utils.SdkUtils
import com.didi.sdk.tools.widgets.KfTextView
import me.drakeet.multitype.ItemViewBinder

internal class LocationBlockViewBinder :
    ItemViewBinder<StateDetectBean.StrongInfo, LocationBlockViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to RecyclerView itself.
        val binding =
            HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(
                inflater,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectBean.StrongInfo) {
        // This runs on every bind, so a row that is scrolled back into view is reported again.
        StateDetectTracker.showErrorCardSw(1, item.type)
        holder.binding.run {
            title.text = item.title
            subtitle.text = item.subTitle
            val button: KfTextView = button
            // Visibility, colour and background are set on every bind, so a recycled holder always
            // shows the same solid button.
            button.visibility = View.VISIBLE
            button.setTextColor(button.resources.getColor(R.color.white))
            // A null button gives empty text here, and the click report gets an empty string
            // through orEmpty.
            button.text = item.button?.text
            button.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            // The listener captures this bind's item, and a later bind replaces it.
            button.setOnClickListener {
                SdkUtils.callback(BusinessSdk.getInstance().appContext, null)
                StateDetectTracker.clickErrorCard(
                    1,
                    item.type,
                    item.button?.text.orEmpty()
                )
            }
        }
    }

    class ViewHolder(val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}

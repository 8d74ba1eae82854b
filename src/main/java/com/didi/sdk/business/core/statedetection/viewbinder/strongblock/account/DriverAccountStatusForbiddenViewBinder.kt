/*
 * Renders a StrongInfo entry as a card in a multitype RecyclerView list. onCreateViewHolder
 * inflates the view binding into a ViewHolder, and onBindViewHolder fills in the title, a
 * formatted time and an optional action button. Tapping the button opens its scheme through
 * SchemeRouter with the constructor's context and reports a click to StateDetectTracker.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.account

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectBean.StrongInfo
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding
import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker
import com.didi.sdk.tools.utils.TimeFormatUtils
import me.drakeet.multitype.ItemViewBinder

class DriverAccountStatusForbiddenViewBinder(
    private val mContext: Context
) : ItemViewBinder<StrongInfo, DriverAccountStatusForbiddenViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder = ViewHolder(
        HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(
            inflater,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, item: StrongInfo) {
        // This runs on every bind, so an item scrolled back into view reports its show again.
        StateDetectTracker.showErrorCardSw(1, item.type)
        holder.binding.run {
            title.text = item.title
            // The raw item time and the current access key are both passed to TimeFormatUtils,
            // which returns the displayed string.
            time.text = TimeFormatUtils
                .formatTime(item.time, AccessKeyProvider.getInstance().accessKey())
            // TextUtils.isEmpty is true for a null button, null text or empty text, so any of
            // these hides the button.
            if (!TextUtils.isEmpty(item.button?.text)) {
                button.visibility = View.VISIBLE
                button.run {
                    setTextColor(resources.getColor(R.color.color_333333))
                    text = item.button?.text
                    setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
                    setOnClickListener {
                        item.button?.scheme?.run {
                            // A null or empty scheme skips navigation, but the click is still
                            // tracked below.
                            if (!TextUtils.isEmpty(this)) {
                                SchemeRouter.getInstance().open(mContext, this)
                            }
                        }
                        StateDetectTracker.clickErrorCard(
                            1,
                            item.type,
                            item.button?.text ?: ""
                        )
                    }
                }
            } else {
                // Setting GONE explicitly matters because a recycled holder may still show the
                // button from an earlier item.
                button.visibility = View.GONE
            }
        }

    }

    class ViewHolder(
        val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

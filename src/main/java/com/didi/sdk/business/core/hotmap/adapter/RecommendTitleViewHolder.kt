/*
 * Shows a section title in a list row, firing the title-show tracking event on every bind and
 * falling back to a string resource when the item's data is not a String.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.tracker.HotMapTracker
import com.didi.sdk.foundation.tools.getAsString
import com.didi.sdk.tools.widgets.KfTextView

class RecommendTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val tvTitle = itemView.requireViewById<KfTextView>(R.id.tv_title)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        HotMapTracker.trackTitleShow()
        tvTitle.text = (item.getData() as? String)
            ?: R.string.hh_hotmapv2_nearby_hot_recommend.getAsString()
    }

}

/*
 * Wraps a platform rules view as a home list view holder. The build method creates that view from
 * the parent's context, and bind passes service info to it only when the item type is 12.
 */
package com.didi.sdk.business.core.home.component.viewholder.protocol

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.protocol.HomePlatformRulesView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomePlatformRulesViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {
    /**
     * This cast throws ClassCastException for any other view, so build is the way to create this
     * holder.
     */
    private val _view = itemView as HomePlatformRulesView

    companion object {
        fun build(root: ViewGroup): HomePlatformRulesViewHolder = HomePlatformRulesViewHolder(HomePlatformRulesView(root.context))
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // An item of type 12 whose data is not ServInfo is skipped without any error in non-debug
        // builds.
        if (itemData.type == 12 && itemData.data is HomePageInfo.ServInfo) {
            _view.bind(itemData.data as HomePageInfo.ServInfo)
        } else {
            // A mismatched item type only fails loudly in debug mode
            if (AccessKeyProvider.getInstance().isDebugMode) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 12")
            }
        }
    }
}

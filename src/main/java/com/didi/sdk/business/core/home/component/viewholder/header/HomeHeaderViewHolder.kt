/*
 * Wraps a header container view as a home list view holder. The build method creates that view
 * from the parent's context, bind hands header info to it, and bindPartial passes payload maps
 * straight through for partial refreshes.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {
    /**
     * This cast throws ClassCastException for any other view type, so create the holder through
     * build.
     */
    private val _view = itemView as HomeHeaderContainerView

    companion object {
        fun build(root: ViewGroup): HomeHeaderViewHolder {
            return HomeHeaderViewHolder(HomeHeaderContainerView(root.context))
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // Both checks must hold. For example, type 0 carrying ServInfo data is skipped without any
        // error outside debug mode.
        if (itemData.type == 0 && itemData.data is HomePageInfo.HeaderInfo) {
            _view.bind(itemData.data as HomePageInfo.HeaderInfo)
        } else {
            // A mismatched item type only fails loudly in debug mode
            if (AccessKeyProvider.getInstance().isDebugMode) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 0")
            }
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>) = _view.bindPartial(payloads)
}

/*
 * Renders one privilege child item as a row with a title and two highlighted description texts, as
 * a multitype item binder. onCreateViewHolder inflates a fresh view binding per row.
 * onBindViewHolder fills it and sets a click listener that first reports the item to the
 * constructor callback, then opens the item's jump scheme when one is present.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.PrivilegeChildCommonItemBinding as HhHomeLayoutPrivilegeChildCommonItemBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.tools.utils.ktx.getAsColor as getColorRes
import com.didi.sdk.tools.utils.TextUtil as TextFormatUtil
import me.drakeet.multitype.ItemViewBinder

class PrivilegeCommonChildViewHolder(
    private val clickCallback: (item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit
) : ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, PrivilegeCommonChildViewHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            HhHomeLayoutPrivilegeChildCommonItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem
    ) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvDescLeft.text = TextFormatUtil.highlight(item.desc, 24, HIGHLIGHT_COLOR, true)
        holder.binding.tvDescRight.text = TextFormatUtil.highlight(item.value, 24, HIGHLIGHT_COLOR, true)
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.binding.root.setOnClickListener {
            clickCallback.invoke(item)
            // The callback runs even when there is no jump URL; only the navigation is skipped.
            if (!TextFormatUtil.isEmpty(item.jumpUrl)) {
                SchemeRouter.getInstance().openScheme(holder.itemView.context, item.jumpUrl.orEmpty())
            }
        }
    }

    class ViewHolder(val binding: HhHomeLayoutPrivilegeChildCommonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Resolved once when the companion loads and shared by every binder instance.
         */
        private val HIGHLIGHT_COLOR = R.color.color_FA6528.getColorRes()
    }
}

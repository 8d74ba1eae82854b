/*
 * Renders privilege entries as RecyclerView rows for a multitype adapter. onCreateViewHolder
 * inflates one item binding per row, and onBindViewHolder refills it with each item's title,
 * highlighted content and tags.
 */
package com.didi.sdk.business.core.carstatus.intercept.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import com.didi.sdk.business.core.carstatus.databinding.OrderBoomPrivilegeItemBinding
import com.didi.sdk.foundation.tools.ViewTools
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

class PrivilegeViewHolder : ItemViewBinder<HookInfoBoom.PrivilegeInfo, PrivilegeViewHolder.ViewHolder>() {

    companion object {
        /**
         * Resolved once, when the companion object is first loaded, and then shared by every bound
         * row.
         */
        private val HIGHLIGHT_COLOR = ViewTools.getColorInt(R.color.color_FA6528)
    }

    class ViewHolder(val binding: OrderBoomPrivilegeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * Passing false leaves the row unattached, since RecyclerView adds item views to the
         * parent itself.
         */
        return ViewHolder(OrderBoomPrivilegeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HookInfoBoom.PrivilegeInfo) {
        holder.binding.titleText.text = item.title
        // The content goes through TextUtil.highlight with the shared color before
        // ViewTools.setTextOrGone applies it.
        ViewTools.setTextOrGone(holder.binding.contentText, TextUtil.highlight(item.content, 24, HIGHLIGHT_COLOR, true))
        // Tags are only handed over as a mutable list; otherwise the layout gets null.
        holder.binding.tagLayout.setTags(item.tags as? MutableList<TagInfo>)
    }
}

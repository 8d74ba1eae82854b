/*
 * Shows a single head icon as a list item. Creating a holder inflates the item layout without
 * attaching it to the parent, because RecyclerView adds the view itself. Binding loads the bean's
 * headIconUrl into the icon view, and nothing else about the view changes between binds.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.data.CommonHeadIconBean
import com.didi.sdk.business.core.statedetection.databinding.HeadIconItemBinding
import me.drakeet.multitype.ItemViewBinder

class CommonHeadIconViewBinder : ItemViewBinder<CommonHeadIconBean, CommonHeadIconViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HeadIconItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommonHeadIconBean) {
        val binding = holder.binding
        binding.ivHeadIcon.loadImage(item.headIconUrl)
    }

    class ViewHolder(val binding: HeadIconItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Binds a privilege child item to a list row for a multitype adapter. It inflates the row, then
 * fills in the title, icon, price type and tags, and rebuilds the description tips on every bind.
 * A row click calls the supplied callback first, then opens the item's url through the scheme
 * router if the url is non-empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.PrivilegeChildBoomSpecialItemBinding as HhHomeLayoutPrivilegeChildBoomSpecialItemBinding
import com.didi.sdk.business.core.home.databinding.OrderBoomPrivilegeTipBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.PrivilegeData.PrivilegeChildItem
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.TagFlowLayout
import me.drakeet.multitype.ItemViewBinder

/**
 * 权益轰炸特惠子项
 */
class PrivilegeBoomSpecialChildViewHolder(
    private val clickCallback: (PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit
) : ItemViewBinder<PrivilegeChildItem, PrivilegeBoomSpecialChildViewHolder.ViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhHomeLayoutPrivilegeChildBoomSpecialItemBinding.inflate(
            inflater, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeChildItem) {
        holder.binding.tvTitle.text = item.title
        val iconView: NetImageView = holder.binding.nivOrderCategoryIcon
        iconView.loadImage(item.iconUrl)
        holder.binding.priceTypeText.text = item.priceType
        val tagsLayout: TagFlowLayout = holder.binding.tagsLayout
        // A null tags value reaches setTags as null.
        tagsLayout.setTags(item.tags as? MutableList<TagInfo>)

        // 描述容器
        holder.binding.llPrivilegeTip.removeAllViews()
        // When descriptions is null, total is 0 and the loop below does not run.
        val total = item.descriptions?.size ?: 0
        item.descriptions?.forEachIndexed { index, desc ->
            val v = OrderBoomPrivilegeTipBinding.inflate(LayoutInflater.from(holder.itemView.context))
            v.tip.text = desc
            // Every tip except the last gets a bottom gap. With 3 descriptions, indices 0 and 1
            // get the 8dp margin and index 2 does not.
            if (index < total - 1) {
                v.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = getDimenPx(R.dimen._8_dp)
                }
            }
            holder.binding.llPrivilegeTip.addView(v.root)
        }

        // The listener is replaced on each bind, so it always captures the item currently shown.
        holder.binding.root.setOnClickListener {
            clickCallback.invoke(item)
            // A null or empty url opens nothing. The ?: "" only satisfies the non-null parameter.
            if (!StringUtil.isEmpty(item.url)) {
                SchemeRouter.getInstance().open(holder.itemView.context, item.url ?: "")
            }
        }
    }

    class ViewHolder(
        val binding: HhHomeLayoutPrivilegeChildBoomSpecialItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

    }
}

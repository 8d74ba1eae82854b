/*
 * Binds one privilege card in a multitype list. The header icon, the two header tags and the card
 * background are styled from the item's theme and labels, with the companion colours passed in as
 * defaults. Each bind also builds a new nested list of child items and reports the card through
 * showCallback. Clicks on any child reach clickCallback together with the parent card.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.PrivilegeItemBinding as HhHomeLayoutPrivilegeItemBinding
import com.didi.sdk.business.core.home.orderboom.ext.getGradientColors
import com.didi.sdk.business.core.home.orderboom.ext.getStrokeColor
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.applyGradientAndCorners
import com.didi.sdk.foundation.tools.getDimensionPx
import com.didi.sdk.foundation.tools.parseColorOr
import com.didi.sdk.tools.utils.ktx.getColorString
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.withKClassLinker

/**
 * showCallback receives each bound card. clickCallback receives the card and the tapped child.
 */
class PrivilegeViewHolder(
    private val showCallback: (PrivilegeListResponse.PrivilegeData.PrivilegeItem) -> Unit,
    private val clickCallback: (PrivilegeListResponse.PrivilegeData.PrivilegeItem, PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit
) :
    ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeItem, PrivilegeViewHolder.ViewHolder>() {

    /**
     * These colour strings are resolved once, on first use of the companion, through the app
     * context that BusinessApi returns, so that context must already be set up before this class
     * is used.
     */
    companion object {
        val DEFAULT_CARD_BG_COLOR_START = getColorString(R.color.color_FFD9B8, BusinessApi.getInstance().getAppContext())
        val DEFAULT_CARD_BG_COLOR_END = getColorString(R.color.color_FFF1E1, BusinessApi.getInstance().getAppContext())
        val DEFAULT_LEFT_TAG_BG_COLOR = getColorString(R.color.color_FFEFDB, BusinessApi.getInstance().getAppContext())
        val DEFAULT_RIGHT_TAG_BG_COLOR_START = getColorString(R.color.color_FEA530, BusinessApi.getInstance().getAppContext())
        val DEFAULT_RIGHT_TAG_BG_COLOR_END = getColorString(R.color.color_FE7409, BusinessApi.getInstance().getAppContext())
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhHomeLayoutPrivilegeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Header fields are read through null-safe calls, so a card with no header gets null text and
     * a null icon URL.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeItem) {
        val header = item.header
        holder.binding.titleLeftTag.text = header?.leftLabel?.text
        holder.binding.titleRightTag.text = header?.rightLabel?.text
        holder.binding.titleIcon.setImageUrl(header?.iconUrl)

        renderPrivilegeList(holder, item)

        // The card uses the same 12dp radius on all four corners, with a 0.5dp stroke coloured by
        // the theme.
        val cornerRadius = getDimensionPx(R.dimen._12_dp).toFloat()
        val cardBg = GradientDrawable().applyGradientAndCorners(
            item.theme.getGradientColors(DEFAULT_CARD_BG_COLOR_START, DEFAULT_CARD_BG_COLOR_END),
            topLeft = cornerRadius, topRight = cornerRadius, bottomRight = cornerRadius, bottomLeft = cornerRadius
        ).apply {
            setStroke(getDimensionPx(R.dimen._0_5_dp), item.theme.getStrokeColor(R.color.color_33FE7409))
        }
        holder.binding.root.background = cardBg


        // This 4dp radius is shared by the left and right header tags.
        val corner = getDimensionPx(R.dimen._4_dp).toFloat()
        // 左上角标签
        val leftTagBg = GradientDrawable().applyGradientAndCorners(
            header?.leftLabel.getGradientColors(DEFAULT_LEFT_TAG_BG_COLOR, DEFAULT_LEFT_TAG_BG_COLOR),
            topLeft = corner, topRight = corner, bottomRight = corner, bottomLeft = corner
        ).apply {
            setStroke(getDimensionPx(R.dimen._0_5_dp), header?.leftLabel.getStrokeColor(R.color.color_7FFE7409))
        }
        holder.binding.titleLayout.background = leftTagBg
        // The left tag's text colour comes from parseColorOr, with color_FE7409 passed as the
        // fallback.
        holder.binding.titleLeftTag.setTextColor(parseColorOr(header?.leftLabel?.textColor, R.color.color_FE7409))

        // 右上角标签
        val rightTagBg = GradientDrawable().applyGradientAndCorners(
            header?.rightLabel.getGradientColors(DEFAULT_RIGHT_TAG_BG_COLOR_START, DEFAULT_RIGHT_TAG_BG_COLOR_END),
            topLeft = 0f, topRight = corner, bottomRight = corner, bottomLeft = 0f
        )
        // The right tag keeps its left corners square (0f), so only its right side is rounded.
        holder.binding.titleRightTag.background = rightTagBg
        holder.binding.titleRightTag.setTextColor(parseColorOr(header?.rightLabel?.textColor, R.color.white))


        // This runs on every bind, so a card that is bound again calls showCallback again.
        showCallback(item)
    }

    /**
     * The child binders capture this card, so each click reports the parent it was bound with.
     */
    private fun renderPrivilegeList(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeItem) {
        // A new adapter is created on every bind. Recycled holders therefore never keep the
        // previous card's children or callbacks.
        val adapter = MultiTypeAdapter()
        adapter.register(PrivilegeListResponse.PrivilegeData.PrivilegeChildItem::class.java).to(
            PrivilegeChildBinder { clickCallback(item, it) },
            PrivilegeChildTagBinder { clickCallback(item, it) },
            PrivilegeChildPaddingBinder()
        ).withKClassLinker { _, childItem ->
            // 按子项类型选择对应的 binder
            when {
                // isPadding is checked before isTag, so a child with both flags set is drawn as
                // padding.
                childItem.isPadding -> PrivilegeChildPaddingBinder::class
                childItem.isTag -> PrivilegeChildTagBinder::class
                else -> PrivilegeChildBinder::class
            }
        }
        // The children are copied into a fresh mutable list. When children is null the list is
        // simply empty.
        val items = mutableListOf<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem>().apply {
            item.children?.let { addAll(it) }
        }
        adapter.setItems(items)
        holder.binding.privilegeList.run {
            this.adapter = adapter
            // Fixed size is declared, so changes to the adapter's contents are not expected to
            // resize the view.
            setHasFixedSize(true)
            // Nested scrolling is off, so the inner list does not scroll on its own inside the
            // outer list.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(holder.itemView.context)
        }
    }

    /**
     * The holder keeps the generated binding so that onBindViewHolder can reach the card's views.
     */
    class ViewHolder(val binding: HhHomeLayoutPrivilegeItemBinding) : RecyclerView.ViewHolder(binding.root)
}

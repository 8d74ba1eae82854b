package com.didi.sdk.business.core.hotmap.hundredthirtysixqveafzck

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.track.HotMapTracker
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.getDimensionFromRes
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 推荐卡片 ViewHolder
 */
class RecommendCardViewHolder(
    itemView: View,
    private val listener: RecommendListAdapter.OnRecommendListListener?
) : BaseViewHolder(itemView) {

    private val tvTitle = itemView.findViewById<KfTextView>(R.id.tv_title)
    private val tvDistanceDesc = itemView.findViewById<KfTextView>(R.id.tv_distance_desc)
    private val layoutRfTag = itemView.findViewById<LinearLayout>(R.id.layout_rf_tag)
    private val ivRfIcon = itemView.findViewById<NetImageView>(R.id.iv_rf_icon)
    private val tvRfText = itemView.findViewById<KfTextView>(R.id.tv_rf_text)
    private val tvRfHighlightText = itemView.findViewById<KfTextView>(R.id.tv_rf_highlight_text)
    private val ivRfGuideIcon = itemView.findViewById<NetImageView>(R.id.iv_rf_guide_icon)
    private val llLabels = itemView.findViewById<LinearLayout>(R.id.ll_labels)
    private val tvNaviBtn = itemView.findViewById<KfTextView>(R.id.tv_navi_btn)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // A non-RecommendItem payload gives null data; title and distance are then cleared, and
        // the navigation button keeps any click listener set by an earlier bind.
        val data = item.data as? RecommendListResponse.RecommendItem
        tvTitle.text = data?.title
        tvDistanceDesc.text = data?.distance
        data?.let {
            tvNaviBtn.setOnClickListener {
                listener?.onNavClick(MapServiceProvider.NavInfo(data.latitude, data.longitude, data.title), null)
                HotMapTracker.trackRecommendNaviClick(data)
            }
        }

        // 标签
        val tag = data?.tag
        // Both branches set visibility, so a recycled view never shows a tag left over from a
        // previous item.
        if (tag != null) {
            layoutRfTag.isVisible = true
            // 背景色（起止同色）
            val startColor = parseColorOrDefault(tag.startColor, R.color.color_fff2fa)
            val corner = getDimensionFromRes(R.dimen._10_dp)
            // The same color is passed as start and end, giving a flat fill with all four corners
            // rounded by the same radius.
            layoutRfTag.background = applyGradient(
                GradientDrawable(),
                startColor,
                startColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                corner, corner, corner, corner
            )
            // 标签图标
            ivRfIcon.loadImage(tag.icon)
            // 标签文本
            tvRfText.text = tag.text
            tvRfText.setTextColor(parseColorOrDefault(tag.textColor, R.color.color_ff40b6))
            // 高亮文本
            tvRfHighlightText.text = tag.highlightText
            tvRfHighlightText.setTextColor(parseColorOrDefault(tag.highlightTextColor, R.color.color_ff00a0))
            // 引导图标及点击，link 为空时隐藏
            if (!tag.link.isNullOrEmpty()) {
                ivRfGuideIcon.isVisible = true
                ivRfGuideIcon.loadImage(tag.guideIcon)
                ivRfGuideIcon.setOnClickListener { openUrl(tag.link, ivRfGuideIcon) }
            } else {
                // Hidden explicitly so a recycled holder does not keep a guide icon from an
                // earlier item with a link.
                ivRfGuideIcon.isVisible = false
            }
        } else {
            layoutRfTag.isVisible = false
        }

        // 标签
        bindLabels(llLabels, data?.labels)

        // 埋点
        HotMapTracker.trackRecommendCardShow(data)
    }
}

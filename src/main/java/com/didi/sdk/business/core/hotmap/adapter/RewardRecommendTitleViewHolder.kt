/*
 * Binds a title row whose item data should be an image URL, loading it into the single header
 * image or hiding that image when no usable URL is present.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 热点悬赏推荐标题布局 item
 *
 * 目前仅承载一张 header 图片（通过 NetImageView 从网络加载）。
 * data 为 String，表示图片地址（如果为空则隐藏 ImageView）。
 */
class RewardRecommendTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val headerImageView = itemView.requireViewById<NetImageView>(R.id.reward_recommend_title_icon)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // A safe cast gives null for non-String data, which leads to the hidden branch.
        val imageUrl = item.data as? String
        if (!TextUtil.isEmpty(imageUrl)) {
            headerImageView.loadImage(imageUrl)
            // Visibility is set on every bind because recycled holders may still be hidden from an
            // earlier item.
            headerImageView.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, also frees the image's layout space.
            headerImageView.visibility = View.GONE
        }
    }
}

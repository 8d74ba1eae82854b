/*
 * Binds a panel item whose data is a BannerInfo into a broadcast row: a rounded left-to-right
 * gradient background built from its colors, an icon loaded from its url, and a rich-text title.
 * The container's inflated background is captured once at construction, so each bind can choose
 * between a fresh gradient and that original.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.BannerInfo
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.getDimenFloat
import com.didi.sdk.tools.utils.RichTextUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.util.collection.CollectionUtils

class BroadcastViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val newsBroadcastContainer = itemView.requireViewById<View>(R.id.ll_news_broadcast)
    /**
     * Read during construction, before any bind has replaced it, so it holds the background from
     * the layout itself.
     */
    private val defaultContainerBackground = newsBroadcastContainer.background
    private val newsBroadCastIcon = itemView.requireViewById<NetImageView>(R.id.iv_news_broadcast_icon)
    private val newsBroadcastTv = itemView.requireViewById<KfTextView>(R.id.tv_news_broadcast)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // Data of any other type gives null here, and every view below is then bound from null
        // values.
        val broadcastInfo = item.data as? BannerInfo

        val colors = broadcastInfo?.colors
        // With null or empty colors the background is reset to the layout's original one, so no
        // gradient from an earlier bind of a recycled view remains.
        if (!CollectionUtils.isEmpty(colors)) {
            // The same radius goes to all four corner arguments, so every corner is rounded
            // equally.
            val radius = getDimenFloat(R.dimen._12_dp)
            newsBroadcastContainer.background = GradientDrawable().applyGradient(
                colors,
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius,
                radius,
                radius,
                radius
            )
        } else {
            newsBroadcastContainer.background = defaultContainerBackground
        }
        newsBroadCastIcon.loadImage(broadcastInfo?.url)
        // The title is run through RichTextUtils.format with the access key from AccessKeyProvider
        // before it is shown.
        newsBroadcastTv.text = RichTextUtils.format(broadcastInfo?.title, AccessKeyProvider.instance.accessKey, true)
    }
}

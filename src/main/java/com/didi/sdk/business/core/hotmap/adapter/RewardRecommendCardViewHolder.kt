/*
 * Binds a RewardRecommend item into a recommendation card with a title, a distance text, a
 * navigation button, and extra-info, tag and label rows filled by helpers inherited from
 * RecommendCardViewHolder. A tap on the navigation button builds a NavInfo from the
 * recommendation's nav name, url and title and passes it, with the recommend id, to the optional
 * listener, then reports the tags to RecommendTracker.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RewardRecommend
import com.didi.sdk.business.core.hotmap.tracker.RecommendTracker
import com.didi.sdk.tools.widgets.KfTextView

class RewardRecommendCardViewHolder(
        itemView: View,
        private val listener: RecommendListAdapter.OnRecommendListListener?
) : RecommendCardViewHolder(itemView) {
    private val tvTitle = itemView.requireViewById<KfTextView>(R.id.reward_recommend_title_tv)

    private val llExtra = itemView.requireViewById<LinearLayout>(R.id.reward_recommend_extra_info_ll)
    private val llTags = itemView.requireViewById<LinearLayout>(R.id.reward_recommend_tags_ll)

    private val llLabels = itemView.requireViewById<LinearLayout>(R.id.reward_recommend_labels_ll)
    private val tvDistanceDesc = itemView.requireViewById<KfTextView>(R.id.reward_recommend_distance_desc_tv)

    private val tvNaviBtn = itemView.requireViewById<KfTextView>(R.id.reward_recommend_navi_tv)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        val recommend = item.data as? RewardRecommend
        tvTitle.text = recommend?.title
        tvDistanceDesc.text = recommend?.distanceDesc
        // With non-RewardRecommend data no listener is set here, so a recycled view keeps whatever
        // click listener an earlier bind gave it.
        if (recommend != null) {
            tvNaviBtn.setOnClickListener {
                listener?.onNavClick(
                    MapServiceProvider.NavInfo(recommend.navName, recommend.navUrl, recommend.title),
                    recommend.recommendId
                )
                // Runs even when the listener is null, so the click is tracked whether or not
                // navigation is handled.
                RecommendTracker.trackClick(recommend.tags)
            }
        }
        // When the data is missing, each helper receives null for its list.
        addExtInfo(llExtra, recommend?.extraInfo)
        addRecommendTag(llTags, recommend?.tags)
        addRecommendLabel(llLabels, recommend?.labels)
    }
}

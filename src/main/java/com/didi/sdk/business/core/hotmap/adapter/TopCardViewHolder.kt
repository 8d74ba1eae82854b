/*
 * Binds the top recommendation card from an XHotMapInfo item's dispCenter. When dispCenter is
 * missing, it switches from the normal navigation card to a fallback card that shows two fixed
 * strings. Otherwise it fills the name, icon, optional HTML tip and distance, and wires the
 * navigation icon to the listener and click tracking. The feature, tag and label rows are filled
 * by helpers inherited from RecommendCardViewHolder. Both branches set the visibility of both
 * containers, so a recycled holder switches cleanly between the two states.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse
import com.didi.sdk.business.core.hotmap.tracker.HotMapTracker
import com.didi.sdk.foundation.tools.getAsString
import com.didi.sdk.foundation.tools.setTextOrEmpty
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.AutoFitNetImageView
import com.didi.sdk.tools.widgets.KfTextView

class TopCardViewHolder(itemView: View, private val listener: RecommendListAdapter.OnRecommendListListener?) :
    RecommendCardViewHolder(itemView) {

    private val mNavIconContainer = itemView.requireViewById<LinearLayout>(R.id.nav_icon_container)

    /**
     * 正常的导航推荐
     */
    private val mNavCard = itemView.requireViewById<LinearLayout>(R.id.nav_card_content)

    /**
     * 导航异常时，展示的兜底文案
     */
    private val mNavCardError = itemView.requireViewById<LinearLayout>(R.id.nav_card_content_error)
    private val mDistanceTv = itemView.requireViewById<KfTextView>(R.id.distance_tv)
    private val mLocationTv = itemView.requireViewById<KfTextView>(R.id.location_tv)
    private val mLocationTvIcon = itemView.requireViewById<AutoFitNetImageView>(R.id.location_tv_icon)
    private val mLocationTipTv = itemView.requireViewById<KfTextView>(R.id.location_tip)
    private val mLlFeatures = itemView.requireViewById<LinearLayout>(R.id.ll_features)
    private val mLlTags = itemView.requireViewById<LinearLayout>(R.id.ll_tags)
    private val mLlLabels = itemView.requireViewById<LinearLayout>(R.id.ll_labels)
    private val mNavCardErrorNameTv = itemView.requireViewById<KfTextView>(R.id.nav_error_name)
    private val mNavCardErrorTipTv = itemView.requireViewById<KfTextView>(R.id.nav_error_tip)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // A failed cast, where the data is not an XHotMapInfo, yields null, so it takes the same
        // fallback path as a missing dispCenter.
        val topInfo = item.getData() as? XHotMapInfoResponse.XHotMapInfo?
        val mDispCenter = topInfo?.dispCenter
        if (mDispCenter == null) {
            mNavCard.visibility = View.GONE
            mNavCardError.visibility = View.VISIBLE

            mNavCardErrorNameTv.text = R.string.hh_hotmapv2_fragment_nav_card_error_name.getAsString()
            mNavCardErrorTipTv.text = R.string.hh_hotmapv2_fragment_nav_card_error_tip.getAsString()
            // The early return only hides the normal card; its views, including any earlier click
            // listener, keep their previous contents.
            return
        }
        mNavCard.visibility = View.VISIBLE
        mNavCardError.visibility = View.GONE

        // The lambda captures this bind's dispCenter, and every bind replaces it, so a reused
        // holder navigates to its current item. With a null listener the tracking call still runs.
        mNavIconContainer.setOnClickListener {
            listener?.onNavClick(
                MapServiceProvider.NavInfo(
                    mDispCenter.lat,
                    mDispCenter.lng,
                    mDispCenter.name
                ), null
            )
            HotMapTracker.onNavCardClick(mDispCenter)
        }
        mLocationTv.setTextOrEmpty(mDispCenter.name)
        mLocationTvIcon.setUrl(mDispCenter.recommendLabelUrl)
        val tip = mDispCenter.extTile
        // Empty tips hide the view, and a non-empty tip sets it back to VISIBLE, so a recycled
        // holder that once had an empty tip shows its new tip.
        if (!StringUtil.isEmpty(tip)) {
            mLocationTipTv.visibility = View.VISIBLE
            // The tip is run through StringUtil.formatHtml with the current access key and then
            // parsed as HTML; tip ?: "" hands formatHtml a non-null String.
            mLocationTipTv.setTextOrEmpty(
                Html.fromHtml(StringUtil.formatHtml(tip ?: "", AccessKeyProvider.get().getAccessKey()))
            )
        } else {
            mLocationTipTv.visibility = View.GONE
        }
        mDistanceTv.setTextOrEmpty(mDispCenter.distDesc)
        addExtInfo(mLlFeatures, mDispCenter.extInfos)
        addRecommendTag(mLlTags, mDispCenter.recommendTags)
        addRecommendLabel(mLlLabels, mDispCenter.recommendLabels)
    }

}

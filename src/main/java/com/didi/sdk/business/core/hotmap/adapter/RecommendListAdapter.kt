package com.didi.sdk.business.core.hotmap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo

/** The hot map's panel: its top card, broadcast, title, recommendation and reward cards, one row per panel item by the item's type. */
class RecommendListAdapter(private val listener: OnRecommendListListener?) : RecyclerView.Adapter<BaseViewHolder>() {

    /** Hears a card's navigation button with the place to go to and the recommendation's id. */
    interface OnRecommendListListener {
        fun onNavClick(navInfo: MapServiceProvider.NavInfo, recommendId: String?)
    }

    private val items = ArrayList<KFPanelInfo.IMultiItemType>()

    fun setItems(newItems: List<KFPanelInfo.IMultiItemType>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            KFPanelInfo.TYPE_TOP_CARD ->
                TopCardViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_top_card, parent, false), listener)
            KFPanelInfo.TYPE_REWARD_TITLE ->
                RewardRecommendTitleViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_title, parent, false))
            KFPanelInfo.TYPE_REWARD ->
                RewardRecommendCardViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_card, parent, false), listener)
            KFPanelInfo.TYPE_BROADCAST ->
                BroadcastViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_broadcast, parent, false))
            KFPanelInfo.TYPE_TITLE ->
                RecommendTitleViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_recommend_title, parent, false))
            else ->
                RecommendCardViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_recommend_card, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }
}

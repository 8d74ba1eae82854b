package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.databinding.HotmapRecommendCardBinding2
import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker
import me.drakeet.multitype.ItemViewBinder

/**
 * A hot place row of the hot map card: its name, distance and reward tag, a divider under all but
 * the last row; its navigation button hands the place and its kind to the card's navigation callback.
 */
class RecordResult2(
    private val mContext: Context,
    private val callback: (MapServiceProvider.NavInfo?, Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.RecommendData.RecommendItem, RecordResult2.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(HotmapRecommendCardBinding2.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectHotMapRecommendResponse.RecommendData.RecommendItem) {
        val binding = holder.binding
        binding.locationTv.text = item.title
        binding.tvDistanceDesc.text = item.distance
        val tag = item.tag
        binding.tvRfText.text = tag?.text
        binding.rfHighlightText.text = tag?.highlightText
        binding.line.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        StateDetectTracker.showHotMapRecommendCardSw(item)
        binding.naviBtn.setOnClickListener {
            StateDetectTracker.clickHotMapRecommendCard(item)
            callback(MapServiceProvider.NavInfo(item.lat, item.lng, item.title), item.type)
        }
    }

    class ViewHolder(val binding: HotmapRecommendCardBinding2) : RecyclerView.ViewHolder(binding.root)
}

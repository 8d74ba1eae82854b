/*
 * Renders a hot-map recommendation card inside a multitype list. The binder inflates the card,
 * fills the header from the response, and hosts a nested vertical list whose rows are drawn by
 * RecordResult2. A bind with rows registers that row binder, wires the header click to tracking
 * and opening the hot map, and refreshes the nested adapter from the shared items list. Row taps
 * come back through the constructor callback.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.api.HotMapApi
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding
import com.didi.sdk.business.core.statedetection.track.StateDetectionTrack
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class CommonHotMapRecommendViewBinder(
    private val mContext: Context,
    private val callback: (MapServiceProvider.NavInfo?, Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.RecommendData, CommonHotMapRecommendViewBinder.ViewHolder>() {
    /**
     * One adapter and one backing list serve every card this binder binds, and each bind replaces
     * the list contents.
     */
    private val multiTypeAdapter = MultiTypeAdapter()
    private val items = ArrayList<Any>()
    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectHotMapRecommendResponse.RecommendData) {
        // A card with no rows is skipped: no show event is tracked and its views keep their
        // earlier content.
        if (item.items.isNullOrEmpty()) {
            return
        }
        StateDetectionTrack.trackHotMapRecommendShow()
        // Registration happens on every bind with rows, and row events go to callback unchanged.
        multiTypeAdapter.register(
            StateDetectHotMapRecommendResponse.RecommendData.RecommendItem::class.java,
            RecordResult2(mContext, { mapInfo, type -> callback(mapInfo, type) })
        )

        holder.binding.run {
            ivHeadIcon.loadImage(item.headIcon)
            headMoreText.text = item.headText
            headMoreLayout.setOnClickListener {
                StateDetectionTrack.trackHotMapRecommendClick()
                HotMapApi.getInstance().openHotMap(mContext)
            }
            recyclerView.run {
                layoutManager = KfLinearLayoutManager(mContext)
                isFocusableInTouchMode = false
                adapter = multiTypeAdapter
            }

            // The list is cleared first so rows from an earlier bind do not remain.
            items.clear()
            // Every item except the last one shows a divider
            item.items.forEachIndexed { index, it ->
                it.showDivider = index != item.items.lastIndex
            }
            items.addAll(item.items)
            multiTypeAdapter.setItems(items)
            // The whole list was replaced, so the adapter does a full refresh.
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding.inflate(inflater, parent, false))
    }

    class ViewHolder(val binding: HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}

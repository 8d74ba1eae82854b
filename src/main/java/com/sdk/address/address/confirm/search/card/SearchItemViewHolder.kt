/*
 * Shows one search result row in a RecyclerView, with a name, an optional recommendation tag and
 * selected or unselected styling. setItem fills the views from a PoiAddress. It then posts a task
 * that runs after layout and caps the name's width so the tag stays visible. The adapter can also
 * set the row's bottom margin and its click listener, both on the inner layout.
 */
package com.sdk.address.address.confirm.search.card

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.sdk.address.util.setColor
import com.sdk.address.util.setStrokeColor
import com.sdk.address.util.setTColor
import com.sdk.address.util.AddressUtils

class SearchItemViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_guidecard_address_item, parent, false)) {

    private val nameTv: TextView = itemView.requireViewById(R.id.search_item_name)
    private val labelTv: TextView = itemView.requireViewById(R.id.search_item_label)
    private val itemLayout: LinearLayout = itemView.requireViewById(R.id.search_item_layout)

    fun setItem(poiAddress: PoiAddress?) {
        // If poiAddress or its poi is null, nothing is rebound, so a recycled row keeps its
        // previous content.
        poiAddress?.poi?.let { poi ->
            nameTv.text = poi.base_info.displayname
            if (poi.extend_info?.recTag != null) {
                labelTv.visibility = View.VISIBLE
                labelTv.text = poi.extend_info.recTag.name
                labelTv.setTColor(poi.extend_info.recTag.contentColor)
                // mutate() lets this row's colours change without touching other views that share
                // the drawable's state. The cast fails if the label background is not a
                // GradientDrawable.
                val drawable = labelTv.background.mutate() as GradientDrawable
                drawable.apply {
                    setColor(
                        poi.extend_info.recTag.backgroundColor
                    )
                    // borderWidth is truncated toward zero, so 1.8 becomes a 1px stroke.
                    setStrokeColor(poi.extend_info.recTag.borderWidth.toInt(), poi.extend_info.recTag.borderColor)
                }
                labelTv.background = drawable
            } else {
                // Both branches set visibility, because a recycled row may still show a tag from
                // its last item.
                labelTv.visibility = View.GONE
            }

            // Background and text colour are set in both cases, so reused rows never keep stale
            // selection styling.
            if (poiAddress.isSelected) {
                itemLayout.setBackgroundResource(R.drawable.destination_point_guidecard_subpoi_item_selected_bg)
                nameTv.setTextColor(Color.parseColor("#1586F0"))
            } else {
                itemLayout.setBackgroundResource(R.drawable.destination_guide_card_item_bg)
                nameTv.setTextColor(Color.parseColor("#000D33"))
            }
            // Once laid out, limit the name's width so the visible tag label still fits in the row
            nameTv.post {
                // This is read inside post because the width is 0 until the row has been laid out.
                val itemWidth = itemLayout.width
                val padding = AddressUtils.dp2px(itemView.context, 34f)
                // Clears any cap left from a previous bind before deciding whether a new one is
                // needed.
                nameTv.maxWidth = Int.MAX_VALUE
                poi.extend_info?.recTag?.let { tag ->
                    if (labelTv.visibility == View.VISIBLE) {
                        try {
                            val rightText = tag.name
                            val rightTextWidth = labelTv.paint.measureText(rightText).toInt()
                            // For example, a 1000px row with a 200px tag text and 34dp padding at
                            // density 2 (68px) gives a maxWidth of 732.
                            nameTv.maxWidth = itemWidth - rightTextWidth - padding
                        } catch (e: Exception) {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast requires itemLayout's parent to be a LinearLayout, and the float is truncated.
     */
    fun setMarginBottom(marginBottom: Float) {
        (itemLayout.layoutParams as LinearLayout.LayoutParams).bottomMargin = marginBottom.toInt()
    }

    /**
     * The listener goes on itemLayout, not itemView, so clicks in the row's outer area are not
     * caught.
     */
    fun setOnItemClickListener(onClickListener: View.OnClickListener?) {
        itemLayout.setOnClickListener(onClickListener)
    }
}

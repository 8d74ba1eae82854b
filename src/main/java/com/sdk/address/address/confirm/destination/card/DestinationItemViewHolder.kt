/*
 * Binds one destination entry into a recycler row. It shows the poi's display name, an optional
 * tag chip coloured from the poi's rec tag, and a selected or unselected row background with a
 * matching name colour. After layout, a posted task caps the name's width so the name and a
 * visible tag fit the row together. Clicks go to whatever listener is set on the row layout.
 */
package com.sdk.address.address.confirm.destination.card

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.address.util.setColor
import com.sdk.address.util.setStrokeColor
import com.sdk.address.util.setTColor
import com.sdk.address.util.AddressUtils

internal class DestinationItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.destination_guidecard_address_item, parent, false)){
    private val nameTv:TextView = itemView.requireViewById(R.id.destination_item_name)
    private val labelTv:TextView = itemView.requireViewById(R.id.destination_item_label)
    private val itemLayout:LinearLayout = itemView.requireViewById(R.id.destination_item_layout)

    /**
     * When poiAddress or its poi is null nothing is rebound, so a recycled row keeps the previous
     * item's text and styling.
     */
    fun setItem(poiAddress:PoiAddress?){
        if (null!=poiAddress&& null!=poiAddress.poi){
            var poi = poiAddress.poi
            nameTv.text = poi!!.base_info.displayname
            if (null==poi.extend_info||null==poi.extend_info.recTag) {
                labelTv.visibility = View.GONE
            } else {
                labelTv.visibility = View.VISIBLE
                labelTv.text=poi.extend_info.recTag.name
                labelTv.setTColor(poi.extend_info.recTag.contentColor)
                // mutate() makes this row's background its own, so recolouring one tag does not
                // recolour tag backgrounds that share drawable state in other rows.
                val drawable = labelTv.background.mutate() as GradientDrawable
                drawable.setColor(poi.extend_info.recTag.backgroundColor)
                drawable.setStrokeColor(poi.extend_info.recTag.borderWidth.toInt(),poi.extend_info.recTag.borderColor)
                labelTv.background=drawable
            }

            if (poiAddress.isSelected){
                itemLayout.setBackgroundResource(R.drawable.destination_point_guidecard_subpoi_item_selected_bg)
                nameTv.setTextColor(Color.parseColor("#FF00AA"))
            } else {
                itemLayout.setBackgroundResource(R.drawable.destination_guide_card_item_bg)
                nameTv.setTextColor(Color.parseColor("#000000"))
            }
            // Limit the name width so the visible tag label still fits in the row
            nameTv.post(Runnable {
                // Runs after the pass has laid out the row, so itemLayout.width holds the measured
                // width.
                var layoutWidth: Int = itemLayout.width
                var marginh = AddressUtils.dp2px(itemView.context, 34f)
                if (poi!!.extend_info!=null &&poi.extend_info.recTag!=null &&labelTv.visibility==View.VISIBLE) {
                    try {
                        var width =
                            labelTv.paint.measureText(poi.extend_info.recTag.name).toInt()
                        // For example, with a 1000px row, 120px of tag text and 34dp giving 102px,
                        // the name is capped at 778px.
                        var nMaxWidth = layoutWidth - width - marginh
                        nameTv.setMaxWidth(nMaxWidth)
                    } catch (e: Exception) {
                    }
                } else {
                    // The cap must be cleared for rows without a tag, because a reused holder
                    // would otherwise keep the earlier item's limit.
                    nameTv.setMaxWidth(Int.MAX_VALUE)
                }
            })
        }
    }

    /**
     * Passing null clears the row's listener.
     */
    fun setOnItemClickListener(onClickListener:View.OnClickListener?){
        itemLayout.setOnClickListener(onClickListener)
    }
}

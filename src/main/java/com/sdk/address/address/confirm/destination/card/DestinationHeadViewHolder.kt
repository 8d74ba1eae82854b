/*
 * Binds a POI's drop-off card to a list header row, setting the title from the card's top part and
 * colouring ranges of the bottom text by its attributes. The holder inflates its own row layout,
 * so callers pass only the parent and then call setItem on each bind.
 */
package com.sdk.address.address.confirm.destination.card

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.address.util.matchColor
import com.sdk.address.util.setTColor
import com.sdk.address.util.tryCatch
import com.sdk.poibase.model.RpcPoi

internal class DestinationHeadViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.destination_guide_head_item_layout, parent, false)
    ) {

    /**
     * requireViewById throws if the id is absent from the inflated layout, so a layout mismatch
     * fails when the holder is created rather than later at bind time.
     */
    private val headerTv: TextView = itemView.requireViewById(R.id.destination_guide_head_title)
    private val contentTv: TextView = itemView.requireViewById(R.id.destination_guide_head_content)
    
    fun setItem(poi: RpcPoi?) {
        // A null poi, extend info or card leaves both views untouched, and so does a missing
        // cardTop for the header, so a recycled row keeps its previous text.
        poi?.extend_info?.dropOffCardInfo?.let { card ->
            card.cardTop?.let {
                headerTv.text = it.content
                headerTv.setTColor(it.contentColor)
            }

            // The content view is shown only for a bottom with non-empty text; otherwise it is
            // hidden so stale content never shows.
            if (card.cardBottom != null && !TextUtils.isEmpty(card.cardBottom.content)) {
                contentTv.visibility = View.VISIBLE

                val originText = card.cardBottom.content
                val attributes = card.cardBottom.contentattribute

                val spannable = SpannableString(originText)
                // Null attributes and those rejected by matchColor add no span, leaving that range
                // in the view's default colour.
                attributes.forEach { attribute ->
                    if (attribute != null && matchColor(attribute.color)) {
                        // Each span goes through tryCatch rather than being set
                        // directly; the span covers location up to location + length, exclusive at
                        // both ends, e.g. location 2 and length 3 colour characters 2 to 4.
                        tryCatch {
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor(attribute.color)),
                                attribute.location,
                                attribute.location + attribute.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

                contentTv.text = spannable
            } else {
                contentTv.visibility = View.GONE
            }
        }
    }
}

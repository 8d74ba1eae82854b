/*
 * Binds one RpcPoi into a search-page header card shown in one of two layouts, drag mode or select
 * mode, chosen on each call to setItem. Each branch hides the other layout, resets the bottom text
 * to hidden, then fills top text, styled bottom text and name from the poi's extend_info and
 * base_info. In drag mode the name's bottom margin depends on whether the bottom text ended up
 * visible, so the bottom-text step must come first. The bottom padding of dragBottomTv is set at
 * the end of every call, in both modes.
 */
package com.sdk.address.address.confirm.search.card

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.address.util.matchColor
import com.sdk.address.util.tryCatch
import com.sdk.address.util.AddressUtils
import com.didi.sdk.map.common.base.util.MapDisplayUtil
import com.sdk.poibase.model.RpcPoi

/**
 * 搜索页头部的ViewHolder，包含拖拽模式和选择模式两种视图
 */
class SearchHeadViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.search_guide_head_item_layout,
        parent,
        false
    )
) {
    // 拖拽模式的视图
    private val dragLayout: LinearLayout = itemView.requireViewById(R.id.search_item_drag_mode_layout)
    private val dragTopTv: TextView = itemView.requireViewById(R.id.search_drag_mode_top_tv)
    private val dragNameTv: TextView = itemView.requireViewById(R.id.search_drag_mode_poi_name_tv)
    private val dragBottomTv: TextView = itemView.requireViewById(R.id.search_drag_mode_bottom_tv)
    /**
     * Read once at construction, before setItem can change it, so that later binds of this
     * recycled holder can restore the margin the layout file defines.
     */
    private val dragNameDefaultBottomMargin: Int =
        (dragNameTv.layoutParams as LinearLayout.LayoutParams).bottomMargin

    // 选择模式的视图
    private val selectLayout: LinearLayout =
        itemView.requireViewById(R.id.search_item_select_mode_layout)
    private val selectNameTv: TextView = itemView.requireViewById(R.id.search_drag_select_poi_name_tv)
    private val selectTopTv: TextView = itemView.requireViewById(R.id.search_select_mode_top_tv)
    private val selectBottomTv: TextView = itemView.requireViewById(R.id.search_select_mode_bottom_tv)

    /**
     * 设置Item数据
     */
    fun setItem(mHeadData: RpcPoi?, isDrag: Boolean, isOnlyHead: Boolean) {
        // Each branch resets the views it uses because the holder is rebound with different data
        // and must not keep values from an earlier poi.
        if (isDrag) {
            selectLayout.visibility = View.GONE
            dragLayout.visibility = View.VISIBLE
            // Cleared because the top text is only assigned when cardTop exists; without this a
            // previous poi's text would remain.
            dragTopTv.text = null
            // Starts hidden so it becomes visible only when the step below finds non-empty bottom
            // content.
            dragBottomTv.visibility = View.GONE
            // 设置顶部内容
            mHeadData?.let { poi ->
                poi.extend_info?.dropOffCardInfo?.let { dropOffCardInfo ->
                    dropOffCardInfo.cardTop?.let { card ->
                        dragTopTv.text = card.content
                    }
                }
                // The bottom text is shown only when cardBottom exists and its content is not
                // empty. Otherwise dragBottomTv stays hidden.
                poi.extend_info?.dropOffCardInfo?.let { dropOffCardInfo ->
                    if (dropOffCardInfo.cardBottom != null
                        && !TextUtils.isEmpty(dropOffCardInfo.cardBottom.content)
                    ) {
                        dragBottomTv.visibility = View.VISIBLE
                        // 显示底部信息，处理文字Span富文本
                        val content = dropOffCardInfo.cardBottom.content
                        val contentAttribute =
                            dropOffCardInfo.cardBottom.contentattribute

                        // The plain content is wrapped so spans can be added; if no attribute
                        // qualifies, the text still shows unstyled.
                        val spannableString = SpannableString(content)

                        // 遍历每个属性，应用样式
                        tryCatch {
                            // Each attribute styles the characters from location up to location +
                            // length, excluding the end; for example, location 3 and length 4
                            // covers indices 3 to 6. Entries that are null, or whose colour fails
                            // matchColor, are skipped entirely, getting neither colour nor style.
                            for (attr in contentAttribute) {
                                if (attr != null && matchColor(attr.color)) {
                                    // 设置颜色
                                    spannableString.setSpan(
                                        ForegroundColorSpan(Color.parseColor(attr.color)),
                                        attr.location,
                                        attr.location + attr.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    // 设置字体样式
                                    val fontType =
                                        if (attr.font_type == 0) Typeface.NORMAL else Typeface.BOLD
                                    // font_type 0 gives normal weight and any other value gives
                                    // bold, over the same range as the colour span.
                                    spannableString.setSpan(
                                        StyleSpan(fontType),
                                        attr.location,
                                        attr.location + attr.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                        // Assigned after the loop so whatever spans were added before the loop
                        // ended are shown.
                        dragBottomTv.text = spannableString
                    }
                }
            }
            // 设置地名
            mHeadData?.base_info?.let { base_info ->
                dragNameTv.text = base_info.displayname
                // This reads the visibility set by the bottom-text step above, so that step must
                // run first. The bottom text is hidden at the start of this branch and shown only
                // when there is content.
                if (dragBottomTv.visibility != View.VISIBLE) {
                    // 底部信息不显示时，增加地名的下边距
                    val params =
                        dragNameTv.layoutParams as LinearLayout.LayoutParams
                    // The 14dp bottom margin replaces the space the hidden bottom text would take.
                    // It is set back to the layout's original margin when the bottom text shows.
                    params.bottomMargin =
                        AddressUtils.dp2px(itemView.context.applicationContext, 14f)
                    // Reassigning the params makes the view request a new layout, so the changed
                    // margin takes effect.
                    dragNameTv.layoutParams = params
                } else {
                    val params = dragNameTv.layoutParams as LinearLayout.LayoutParams
                    // Restores the layout's own margin in case an earlier bind left the 14dp value
                    // on this reused view.
                    params.bottomMargin = dragNameDefaultBottomMargin
                    dragNameTv.layoutParams = params
                }
            }
        } else {
            // Select mode mirrors drag mode's hiding of the other layout and the reset of its own
            // bottom text.
            dragLayout.visibility = View.GONE
            selectLayout.visibility = View.VISIBLE
            selectBottomTv.visibility = View.GONE
            // Starts empty so a null poi, or one with no distance or address, leaves the top line
            // blank rather than stale.
            var distanceAndAddress = ""
            mHeadData?.extend_info?.let { extend_info ->
                if (!TextUtils.isEmpty(extend_info.distance)) {
                    // The distance and a two-space gap lead the line; for example, distance
                    // "1.2km" and address "Main St" give "1.2km  Main St", and with an empty
                    // distance only the address remains.
                    distanceAndAddress = extend_info.distance
                    distanceAndAddress += "  "
                }
                extend_info.dropOffCardInfo?.let { dropOffCardInfo ->
                    if (dropOffCardInfo.cardBottom != null && !TextUtils.isEmpty(dropOffCardInfo.cardBottom.content)) {
                        // Same rule as drag mode: selectBottomTv is made visible only when there
                        // is non-empty bottom content, and it stays hidden otherwise.
                        selectBottomTv.visibility = View.VISIBLE
                        // Same bottom-text rule and styling as drag mode, applied to
                        // selectBottomTv.
                        val content = dropOffCardInfo.cardBottom.content
                        val contentAttribute =
                            dropOffCardInfo.cardBottom.contentattribute

                        val spannableString = SpannableString(content)

                        // 遍历每个属性，应用样式
                        tryCatch {
                            // Same rules as in drag mode: null entries and colours rejected by
                            // matchColor are skipped, and each span covers location to location +
                            // length.
                            for (attr in contentAttribute) {
                                if (attr != null && matchColor(attr.color)) {
                                    // 设置颜色
                                    spannableString.setSpan(
                                        ForegroundColorSpan(Color.parseColor(attr.color)),
                                        attr.location,
                                        attr.location + attr.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    // 设置字体样式
                                    val fontType =
                                        if (attr.font_type == 0) Typeface.NORMAL else Typeface.BOLD
                                    spannableString.setSpan(
                                        StyleSpan(fontType),
                                        attr.location,
                                        attr.location + attr.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                        // Set only when bottom content exists, since selectBottomTv stays hidden
                        // otherwise.
                        selectBottomTv.text = spannableString // 显示带样式的文本
                    }
                }
            }

            // The address is appended only when base_info is non-null, and a null address adds
            // nothing to the distance prefix.
            mHeadData?.base_info?.let { base_info ->
                selectNameTv.text = base_info.displayname
                distanceAndAddress += mHeadData.base_info?.address ?: ""
            }
            // Always assigned, even as an empty string, so the previous poi's line is replaced.
            selectTopTv.text = distanceAndAddress
        }
        // 仅有Head时，底部增加留白
        dragBottomTv.setPadding(0, 0, 0, if (isOnlyHead) {
            // Adds 5dp of bottom space when the header is the only item and resets it to 0
            // otherwise, so a recycled view does not keep the padding.
            MapDisplayUtil.dpToPx(dragBottomTv.context, 5f)
        } else {
            0
        })
    }
}

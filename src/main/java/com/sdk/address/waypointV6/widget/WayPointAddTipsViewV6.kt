/*
 * A clickable tips bubble that exposes its close icon for callers to wire up, and places itself at
 * the right of its parent.
 */
package com.sdk.address.waypointV6.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.sdk.address.R
import com.sdk.address.util.AddressUtils

class WayPointAddTipsViewV6(context: Context) : RelativeLayout(context) {
    lateinit var closeView : ImageView
    init {
        initView()
    }
    private fun initView() {
        // Being clickable, the bubble takes taps on itself instead of letting them reach views
        // beneath.
        isClickable = true
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.way_point_tips_layout_view_v6, this)
        closeView = rootView.findViewById<ImageView>(R.id.way_point_address_click_tips_close)!!
        val arroyHeight = AddressUtils.dp2px(context, 14f)
        val arroyRightMargin = AddressUtils.dp2px(context, 58f)
        val closeViewParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // The negative top margin, equal to the arrow height, lifts the bubble so its arrow
        // overlaps the view above.
        closeViewParams.topMargin = -arroyHeight
        closeViewParams.rightMargin = arroyRightMargin
        // Though named for the close icon, these params are applied to the whole bubble.
        layoutParams = closeViewParams
    }
}

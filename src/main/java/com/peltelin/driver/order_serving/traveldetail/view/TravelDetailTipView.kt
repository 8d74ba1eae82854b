/*
 * Shows a one-line notice with an optional remote icon in a layout inflated into this FrameLayout.
 * initData fills it from a SpecialTag and hides the whole view when there is no text.
 */
package com.peltelin.driver.order_serving.traveldetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.foundation.tools.getColorOrDefault
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

class TravelDetailTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var tipLayout: LinearLayout? = null
    private var tipIcon: NetImageView? = null
    private var tipContent: TextView? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // inflate attaches the layout to this view, so the findViewById lookups below search its
        // children; if an id is missing the field stays null and the ?. calls do nothing.
        inflate(context, R.layout.hh_travel_detail_tips, this)
        tipLayout = findViewById(R.id.trip_detail_tips_layout)
        tipIcon = findViewById(R.id.trip_detail_tips_icon)
        tipContent = findViewById(R.id.trip_detail_tips)
    }

    fun initData(tips: NTripInfoResponse.SpecialTag?) {
        // Only tipsText decides visibility: a null tag or null text hides the whole view, even
        // when an icon or colors are set.
        tips?.tipsText?.let { text ->
            tipLayout?.setBackgroundColor(getColorOrDefault(tips.backgroundColor, R.color.color_FFEFEF))
            tipContent?.text = text
            tipContent?.setTextColor(getColorOrDefault(tips.fontColor, R.color.color_FE2D21))
            // The icon is handled apart from the text: a null URL sets the icon to GONE while the
            // notice itself stays visible.
            tips.tipsIcon?.let { url ->
                tipIcon?.loadImage(url)
                tipIcon?.visibility = View.VISIBLE
            } ?: run {
                tipIcon?.visibility = View.GONE
            }
            visibility = View.VISIBLE
        } ?: run {
            visibility = View.GONE
        }

    }
}

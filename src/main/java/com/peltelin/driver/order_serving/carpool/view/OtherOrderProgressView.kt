/*
 * Shows the status row for another order. The constructor inflates the layout into this
 * RelativeLayout and caches its two text views. refreshOtherProgressView then hides the whole row
 * when the progress text is empty, or fills a passenger line and an HTML-formatted progress line.
 */
package com.peltelin.driver.order_serving.carpool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

/**
 * 小绿条X中其他订单行中状态描述
 */
class OtherOrderProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val passengerInfoTv: KfTextView
    private val progressDescTv: KfTextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.hh_view_other_order_progress, this)
        // The !! throws during construction if the inflated layout lacks either id.
        passengerInfoTv = view.findViewById<KfTextView>(R.id.other_progress_passenger_info_tv)!!
        progressDescTv = view.findViewById<KfTextView>(R.id.other_progress_desc_tv)!!
    }


    fun refreshOtherProgressView(passengerNickName: String?, passengerCountDesc: String?, progressText: String?) {
        if (TextUtil.isEmpty(progressText)) {//进度文案为空，不展示
            // GONE frees the row's space, and the old texts stay set but are not shown.
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The nickname and count description are filled into a format string resource, and
            // neither is checked for emptiness.
            passengerInfoTv.text = context.resources.getString(R.string.hh_main_center_dot_divide_text, passengerNickName, passengerCountDesc)
            // Parsed by TextUtil.getHtmlFormat with the default highlight color from
            // AccessKeyProvider.
            progressDescTv.text = TextUtil.getHtmlFormat(progressText, AccessKeyProvider.getInstance().defaultHighlightColor, true)
        }
    }

}

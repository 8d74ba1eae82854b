/*
 * Folded row that shows a county order region's chosen-county description. refreshSwitchFoldInfo
 * either hides the row or shows it and makes the whole row open the region's link through
 * SchemeRouter.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setTextOrEmpty
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class CountyOrderSwitchFoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTitleTv: KfTextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_layout_county_order_switch_fold, this)
        mTitleTv = view.requireViewById(R.id.county_order_switch_fold_title_tv)
    }

    fun refreshSwitchFoldInfo(switchInfo: CountyOrder.CountyRegion?) {
        // Hidden for an invalid region or when there is no description to show
        if (switchInfo?.isValid == false || StringUtils.isEmpty(switchInfo?.countyInfo?.getChooseCountyDescResult())) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        mTitleTv.setTextOrEmpty(switchInfo?.countyInfo?.getChooseCountyDescResult())
        // The listener is replaced on every refresh, so a click always uses the most recent
        // switchInfo.
        setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // A null or empty link makes the click do nothing.
            switchInfo?.countyInfo?.link?.takeIf { !StringUtils.isEmpty(it) }?.let {
                SchemeRouter.getInstance().route(context, it)
            }
        }
    }

}

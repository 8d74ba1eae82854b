/*
 * Handles a click on the search record switch by flipping the switch view's checked state,
 * reporting the new value to the layout's presenter when one exists, and then saving it through
 * PoiCommonUtil.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil
import com.sdk.poibase.PoiSelectParam

/**
 * Toggles the search record switch, notifies the presenter and saves the new state.
 */
internal class SearchRecordSwitchClickListener(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val initialSwitchOn: Boolean
) : View.OnClickListener {
    public override fun onClick(v: View) {
        // The new state is the inverse of what the view shows now, so a checked switch becomes
        // false.
        val currentOpen: Boolean = !layout.searchRecordSwitchView.isChecked()
        layout.searchRecordSwitchView.setSwitchBtn(currentOpen)
        if (layout.bottomAddressPresenter != null) {
            layout.bottomAddressPresenter!!.onSwitchChanged(
                param,
                currentOpen,
                layout.searchRecordSwitchView
            )
        }
        // Saving runs even when no presenter is attached, so the stored setting follows the view.
        PoiCommonUtil.setSupportSendHistory(v.context, currentOpen)
    }
}

/*
 * Handles a tap on the suggestion page's top tips bar by sending a tracking event for the entrance
 * page, then starting a search through SearchHelper with the captured searchId.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.address.util.AddressTracker
import com.sdk.address.address.confirm.search.helper.SearchHelper
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * Callback of click event in the top of sugPage
 */
internal class TipsBarClickListener(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val info: TipsBarInfo?,
    private val searchId: String?
) : View.OnClickListener {
    public override fun onClick(v: View) {
        // If hostActivity is null, the safe call passes a null context to getInstance.
        AddressTracker.getInstance(layout.hostActivity?.applicationContext).sendEvent(
            layout.hostActivity, param.entrancePageId, 11135,
            "top_tip_content_search_entrance"
        )
        // The search starts only after the event has been sent.
        SearchHelper.startSearch(param, searchId)
    }
}

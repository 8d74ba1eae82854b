/*
 * Acts as a (Boolean?) -> Unit callback that hands a show-button flag, together with the captured
 * param and searchId, to SearchHelper.handleSwitch.
 */
package com.sdk.address.address.bottom

import com.sdk.address.address.confirm.search.helper.SearchHelper
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * Forwards whether the tips bar button is shown to the search helper.
 */
internal class BottomAddressRvHeaderLayoutSetSugTipsBarInlinedLetLambda1(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val tipsBarInfo: TipsBarInfo?,
    private val searchId: String?
) : (Boolean?) -> Unit {
    public override fun invoke(isShowButton: Boolean?) {
        // A null flag throws NullPointerException at the !! before handleSwitch is reached.
        SearchHelper.handleSwitch(param, searchId, isShowButton!!)
    }
}

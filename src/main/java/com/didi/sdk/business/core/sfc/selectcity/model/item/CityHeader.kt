package com.didi.sdk.business.core.sfc.selectcity.model.item

import com.didi.sdk.business.core.sfc.selectcity.model.city.CityItem
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType

/** The row heading a letter's cities: an item named by the letter. */
class CityHeader(key: String) : CityItem() {

    init {
        name = key
        letter = key
    }

    override fun getType(): Int = ItemViewType.CITY_HEADER
}

/*
 * Shows a section header row by reading the item's payload as a CityItem and putting its name in
 * the first-letter view.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import com.didi.sdk.business.core.sfc.databinding.CityHeaderViewBinding as HhSfcLayoutCityHeaderViewBinding
import com.didi.sdk.business.core.sfc.selectcity.model.city.CityItem

class CityHeaderViewHolder constructor(private val binding: HhSfcLayoutCityHeaderViewBinding) :
    BaseViewHolder(binding.root) {
    override fun bind(itemData: ItemData?, position: Int) {
        // A null item, or a payload that is not a CityItem, sets the text to null.
        binding.tvFirstLetter.text = (itemData?.getData() as? CityItem)?.name
    }
}

package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.app.Activity
import android.content.Intent
import com.didi.sdk.business.core.sfc.databinding.CityItemViewBinding
import com.didi.sdk.business.core.sfc.selectcity.model.city.CityItem

/** A city under its letter: tapped, it is the city page's result, as a city around the driver is. */
class CityItemViewHolder(private val binding: CityItemViewBinding) : BaseViewHolder(binding.root) {
    override fun bind(itemData: ItemData?, position: Int) {
        val city = itemData?.getData() as? CityItem
        binding.tvCityName.text = city?.name
        binding.root.setOnClickListener {
            val activity = binding.root.context as? Activity ?: return@setOnClickListener
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_city_data", city))
            activity.finish()
        }
    }
}

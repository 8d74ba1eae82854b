package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import com.didi.sdk.business.core.sfc.databinding.AroundCityViewBinding
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import me.drakeet.multitype.MultiTypeAdapter

/** The cities around the driver under their title, each one an [AroundCityItemViewHolder]. */
class AroundCityViewHolder(private val binding: AroundCityViewBinding) : BaseViewHolder(binding.root) {
    private val adapter = MultiTypeAdapter().apply { register(Address::class.java, AroundCityItemViewHolder()) }

    init {
        binding.cityList.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.cityList.adapter = adapter
    }

    override fun bind(itemData: ItemData?, position: Int) {
        binding.titleText.text = (itemData as? SFCDestCityResponse.HotCity)?.title
        adapter.items = (itemData?.getData() as? List<*>).orEmpty().filterIsInstance<Address>()
        adapter.notifyDataSetChanged()
    }
}

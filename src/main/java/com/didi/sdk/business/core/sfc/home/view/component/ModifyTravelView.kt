package com.didi.sdk.business.core.sfc.home.view.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.sfc.databinding.ModifyTravelLayoutBinding
import com.didi.sdk.business.core.sfc.home.util.model.TravelModel

/** The carpool home's travel card: the travel's places and time; its confirm button publishes (or changes) it. */
class ModifyTravelView(context: Context, private val listener: Listener) : FrameLayout(context) {

    interface Listener {
        fun onModify(travelModel: TravelModel)
    }

    private val binding = ModifyTravelLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(travelModel: TravelModel) {
        binding.tvFromAddress.text = travelModel.fromName
        binding.tvToAddress.text = travelModel.toName
        binding.tvDepartureTime.text = travelModel.departureTime
        binding.tvConfirmBtn.text = travelModel.buttonText
        binding.tvConfirmBtn.setOnClickListener { listener.onModify(travelModel) }
    }
}

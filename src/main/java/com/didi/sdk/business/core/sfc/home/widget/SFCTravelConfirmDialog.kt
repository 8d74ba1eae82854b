package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.widget.Params
import com.didi.sdk.business.core.sfc.databinding.TravelConfirmDialogBinding
import com.didi.sdk.business.core.sfc.databinding.TravelConfirmItemBinding
import com.didi.sdk.business.core.sfc.home.model.uimodel.ConfirmListType
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.business.view.FragmentDialogHelper
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/**
 * The car and seats a travel takes an invited order with: the driver's cars (the one marked
 * selected chosen first) and the seat counts up to the most the travel has (the count given
 * chosen first, else one). Confirm hands both on and closes the dialog.
 */
class SFCTravelConfirmDialog(
    private val confirmInfo: SFCTravelBeforeDetailInfo.ConfirmInfo?,
    selectedCar: SFCTravelBeforeDetailInfo.CarItem?,
    private val maxSeatCount: Int?,
    seatCount: Int?,
    private val listener: OnSelectConfirmChangedListener
) : SimpleBaseDialogFragment() {

    private val cars = confirmInfo?.carList.orEmpty().map { ConfirmListType.CarItem(it) }
    private var car: ConfirmListType.CarItem? = cars.firstOrNull { it.confirmCarItem === selectedCar } ?: cars.firstOrNull()
    private val seats = (1..(maxSeatCount ?: 1).coerceAtLeast(1)).map { ConfirmListType.SeatItem(it) }
    private var seat: ConfirmListType.SeatItem = seats.firstOrNull { it.expressCarCount == seatCount } ?: seats.first()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setConfig(Params.CustomParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.build())
        val binding = TravelConfirmDialogBinding.inflate(inflater, container, false)
        binding.layoutTitle.tvTitle.text = getString(R.string.hh_sfc_travel_confirm_title)
        binding.layoutTitle.ivClose.setOnClickListener { dismiss() }
        binding.tvSeatTitle.text = getString(R.string.hh_sfc_travel_confirm_seat_title)
        binding.rvCarList.layoutManager = LinearLayoutManager(context)
        binding.rvCarList.adapter = ChoiceAdapter(cars, { it.confirmCarItem?.name.orEmpty() }, { it === car }) { car = it }
        binding.rvSeatList.layoutManager = LinearLayoutManager(context)
        binding.rvSeatList.adapter = ChoiceAdapter(seats, { it.expressCarCount.toString() }, { it === seat }) { seat = it }
        binding.layoutBottom.confirmTv.text = getString(R.string.hh_sfc_travel_confirm_button)
        binding.layoutBottom.confirmTv.setOnClickListener {
            dismiss()
            listener.onChanged(car, seat, listOfNotNull(car?.confirmCarItem?.name, seat.expressCarCount.toString()).joinToString(" "))
        }
        return binding.root
    }

    /** A list of choices, the chosen one marked selected. */
    internal class ChoiceAdapter<T>(
        private val items: List<T>,
        private val text: (T) -> String,
        private val chosen: (T) -> Boolean,
        private val choose: (T) -> Unit
    ) : RecyclerView.Adapter<ChoiceAdapter.Holder>() {
        class Holder(val binding: TravelConfirmItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(TravelConfirmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.tvText.text = text(item)
            holder.binding.rootLayout.isSelected = chosen(item)
            holder.binding.rootLayout.setOnClickListener {
                choose(item)
                notifyDataSetChanged()
            }
        }
    }

    interface OnSelectConfirmChangedListener {
        fun onChanged(carItem: ConfirmListType.CarItem?, seatItem: ConfirmListType.SeatItem, display: String)
    }

    companion object {
        fun show(confirmInfo: SFCTravelBeforeDetailInfo.ConfirmInfo?, selectedCar: SFCTravelBeforeDetailInfo.CarItem?,
                 maxSeatCount: Int?, seatCount: Int?, listener: OnSelectConfirmChangedListener) {
            val activity = ActivityStackManager.getInstance().topActivity as? FragmentActivity
            FragmentDialogHelper.getInstance().show(activity?.supportFragmentManager,
                SFCTravelConfirmDialog(confirmInfo, selectedCar, maxSeatCount, seatCount, listener), 0)
        }
    }
}

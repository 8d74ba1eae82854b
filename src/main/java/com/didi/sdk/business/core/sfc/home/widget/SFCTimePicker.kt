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
import com.didi.sdk.business.core.sfc.databinding.TravelDialogBottomBinding
import com.didi.sdk.business.core.sfc.databinding.TravelDialogHeaderBinding
import com.didi.sdk.business.view.FragmentDialogHelper
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Picks a start time among the slots the config gives (epoch seconds), those from its minimum to
 * its range's end; the preset time is chosen first, else the earliest. Confirm hands the time and
 * its text on and closes the picker.
 */
class SFCTimePicker(private val config: TimePickerConfig, private val listener: OnSelectTimeChangedListener) : SimpleBaseDialogFragment() {

    class TimePickerConfig(
        val title: String?,
        val range: Long?,
        val defaultTime: Long?,
        val timeSlot: List<Long>?,
        val startMin: Long?
    )

    interface OnSelectTimeChangedListener {
        fun onChanged(time: Long, displayName: String)
    }

    private val slots = config.timeSlot.orEmpty()
        .filter { (config.startMin == null || it >= config.startMin) && (config.range == null || it <= config.range) }
        .sorted()
    private var chosen: Long? = slots.firstOrNull { it == config.defaultTime } ?: slots.firstOrNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setConfig(Params.CustomParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.build())
        val root = inflater.inflate(R.layout.hh_sfc_layout_time_picker, container, false)
        val header = TravelDialogHeaderBinding.bind(root.requireViewById(R.id.layout_title))
        header.tvTitle.text = config.title
        header.ivClose.setOnClickListener { dismiss() }
        val list = root.requireViewById<RecyclerView>(R.id.rv_time_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = SFCTravelConfirmDialog.ChoiceAdapter(slots, { display(it) }, { it == chosen }) { chosen = it }
        val bottom = TravelDialogBottomBinding.bind(root.requireViewById(R.id.layout_bottom))
        bottom.confirmTv.text = getString(R.string.hh_sfc_travel_confirm_button)
        bottom.confirmTv.setOnClickListener {
            val time = chosen ?: return@setOnClickListener
            dismiss()
            listener.onChanged(time, display(time))
        }
        return root
    }

    companion object {
        private fun display(time: Long): String = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(time * 1000))

        fun show(config: TimePickerConfig, dateSelect: Long?, listener: OnSelectTimeChangedListener) {
            val picker = SFCTimePicker(config, listener)
            if (dateSelect != null) {
                picker.chosen = picker.slots.firstOrNull { it == dateSelect } ?: picker.chosen
            }
            val activity = ActivityStackManager.getInstance().topActivity as? FragmentActivity
            FragmentDialogHelper.getInstance().show(activity?.supportFragmentManager, picker, 0)
        }
    }
}

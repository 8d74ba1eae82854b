package com.sdk.address.commute.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The commute settings' time picker: a titled 24-hour clock opened at the given time; its confirm
 * hands the chosen hour and minute to the listener.
 */
class TimePickerDialog : DialogFragment() {
    internal var titleResId = 0
    private var hourOfDay = 0
    private var minute = 0
    internal var listener: ITimeSelectedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            titleResId = savedInstanceState.getInt(KEY_TITLE_RES_ID)
            hourOfDay = savedInstanceState.getInt(KEY_HOUR_OF_DAY)
            minute = savedInstanceState.getInt(KEY_MINUTE)
        }
        val picker = TimePicker(requireContext())
        picker.setIs24HourView(true)
        picker.hour = hourOfDay
        picker.minute = minute
        picker.setOnTimeChangedListener { _, h, m ->
            hourOfDay = h
            minute = m
        }
        val builder = AlertDialog.Builder(requireContext()).setView(picker)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onTimeSelected(this, picker.hour, picker.minute)
            }
        if (titleResId != 0) {
            builder.setTitle(titleResId)
        }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TITLE_RES_ID, titleResId)
        outState.putInt(KEY_HOUR_OF_DAY, hourOfDay)
        outState.putInt(KEY_MINUTE, minute)
    }

    private companion object {
        const val KEY_TITLE_RES_ID = "title_res_id"
        const val KEY_HOUR_OF_DAY = "hour_of_day"
        const val KEY_MINUTE = "minute"
    }

    interface ITimeSelectedListener {
        fun onTimeSelected(dialog: DialogFragment, hourOfDay: Int, minute: Int)
    }

    class Builder {
        private val dialog = TimePickerDialog()

        fun setTitleResId(titleResId: Int) = apply { dialog.titleResId = titleResId }

        fun setTime(hourOfDay: Int, minute: Int) = apply {
            dialog.hourOfDay = hourOfDay
            dialog.minute = minute
        }

        fun setTimeSelectedListener(listener: ITimeSelectedListener) = apply { dialog.listener = listener }

        fun build(): TimePickerDialog = dialog
    }
}

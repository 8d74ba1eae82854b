package com.sdk.address.commute.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sdk.address.R

/**
 * A two-item menu over the page (with a cancel row): each item's text is a string resource; a tap
 * on an item goes to the listener, which closes the menu itself.
 */
class MenuDialog : DialogFragment() {

    interface MenuClickListener {
        fun onFirstClick(dialog: DialogFragment)

        fun onSecondClick(dialog: DialogFragment)
    }

    private var firstItem = 0
    private var secondItem = 0
    private var listener: MenuClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(row(firstItem) { listener?.onFirstClick(this) })
        layout.addView(row(secondItem) { listener?.onSecondClick(this) })
        layout.addView(row(R.string.poi_one_address_menu_cancel) { dismiss() })
        return layout
    }

    private fun row(textRes: Int, onClick: () -> Unit): TextView {
        val row = TextView(requireContext())
        row.setText(textRes)
        row.gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.setOnClickListener { onClick() }
        return row
    }

    class Builder {
        private var firstItem = 0
        private var secondItem = 0
        private var listener: MenuClickListener? = null

        fun setFirstItem(textRes: Int): Builder {
            firstItem = textRes
            return this
        }

        fun setSecondItem(textRes: Int): Builder {
            secondItem = textRes
            return this
        }

        fun setListener(listener: MenuClickListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): MenuDialog {
            val dialog = MenuDialog()
            dialog.firstItem = firstItem
            dialog.secondItem = secondItem
            dialog.listener = listener
            return dialog
        }
    }
}

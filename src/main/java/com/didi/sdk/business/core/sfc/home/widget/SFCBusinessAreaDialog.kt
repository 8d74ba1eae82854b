package com.didi.sdk.business.core.sfc.home.widget

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.widget.Params
import com.didi.sdk.business.core.sfc.databinding.BusinessAreaDialogBinding
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.ParentAddress
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/**
 * The business areas to pick from: the parent areas on the left, the places of the one picked on the
 * right; confirming hands the parent and its place picked on, and closes.
 */
class SFCBusinessAreaDialog(
    private val areas: List<ParentAddress>,
    private val listener: OnSelectBusinessAreaChangedListener
) : SimpleBaseDialogFragment() {

    interface OnSelectBusinessAreaChangedListener {
        fun onChanged(parentAddress: Address, childAddress: Address)
    }

    private lateinit var binding: BusinessAreaDialogBinding
    private var parentIndex = 0
    private var child: Address? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BusinessAreaDialogBinding.inflate(inflater, container, false)
        setConfig(Params.CustomParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.build())
        binding.titleLayout.title.setText(R.string.hh_sfc_select_business_area_title)
        binding.titleLayout.closeButton.setOnClickListener { dismiss() }
        binding.rvCarList.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvSeatList.layoutManager = LinearLayoutManager(inflater.context)
        binding.bottomLayout.confirmTv.setOnClickListener { confirm() }
        showAreas()
        return binding.root
    }

    private fun showAreas() {
        binding.rvCarList.adapter = NameAdapter(areas, parentIndex) {
            parentIndex = it
            child = null
            showAreas()
        }
        val parent = areas.getOrNull(parentIndex)
        val places = parent?.children.orEmpty()
        binding.tvSeatTitle.text = parent?.name
        binding.rvSeatList.adapter = NameAdapter(places, places.indexOf(child)) {
            child = places[it]
            showAreas()
        }
    }

    private fun confirm() {
        val parent = areas.getOrNull(parentIndex) ?: return
        val picked = child ?: return
        listener.onChanged(parent, picked)
        dismiss()
    }

    /** Rows of the addresses' names, the picked one in bold. */
    private class NameAdapter(
        private val addresses: List<Address>,
        private val picked: Int,
        private val onPick: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            row.text = addresses[position].name
            row.typeface = if (position == picked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            row.setOnClickListener { onPick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = addresses.size
    }

    companion object {
        @JvmStatic
        fun show(areas: List<ParentAddress>, listener: OnSelectBusinessAreaChangedListener) {
            val activity = BusinessApi.getInstance().currentActivity ?: return
            DialogManager.getInstance().show(activity.supportFragmentManager, SFCBusinessAreaDialog(areas, listener), 0)
        }
    }
}

package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.databinding.FilterItemLayoutBinding
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SelectModel
import com.didi.sdk.business.core.sfc.home.model.SortItem

/**
 * A tab's filter bar: one item per filter of the tab. The place filters (city_select, popular_select,
 * county_select) hand their choosing to the listener, which shows the chosen value through the callback given;
 * the type (type_select) and sort (sort_select) filters offer their choices in a list.
 */
class SFCFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnItemClickListener {
        fun onReceiveClick()
    }

    /** Shows the value chosen for a filter. */
    interface DisplayCallback {
        fun setSelectValue(value: String)
    }

    interface SelectModelResultListener {
        fun onSelectCallback(selectType: String, callback: DisplayCallback)

        fun onSelectItem(selectType: String, item: SelectItem?)

        fun onSelectSort(selectType: String, item: SortItem?)
    }

    private var itemClickListener: OnItemClickListener? = null
    private var resultListener: SelectModelResultListener? = null
    private var trackParams: Map<String, Any?> = emptyMap()
    private val itemTexts = mutableMapOf<String, TextView>()

    init {
        orientation = HORIZONTAL
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setSelectModelResultListener(listener: SelectModelResultListener) {
        resultListener = listener
    }

    fun setTrackParams(params: Map<String, Any?>) {
        trackParams = params
    }

    fun setData(models: List<SelectModel>?) {
        removeAllViews()
        itemTexts.clear()
        models?.forEach { model ->
            val item = FilterItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
            item.tvFilterName.text = model.title
            model.type?.let { itemTexts[it] = item.tvFilterName }
            item.root.setOnClickListener { onItemClick(model, item) }
        }
    }

    /** The text of the filter of the type (city_select, popular_select, county_select ...), showing its pick. */
    fun findSelectText(type: String): TextView? = itemTexts[type]

    private fun onItemClick(model: SelectModel, item: FilterItemLayoutBinding) {
        itemClickListener?.onReceiveClick()
        val type = model.type ?: return
        EventTracker.getInstance().trackEvent("hh_sfc_filter_ck", trackParams + ("select_type" to type))
        val display = object : DisplayCallback {
            override fun setSelectValue(value: String) {
                item.tvFilterName.text = value
            }
        }
        when (type) {
            "type_select", "sort_select" -> {
                val choices = model.items.orEmpty().map { SFCSimpleListDialog.PickItem(it.text.orEmpty(), it) }
                SFCSimpleListDialog.show(model.title, choices, null, object : SFCSimpleListDialog.OnSelectChangedListener {
                    override fun onChanged(data: SFCSimpleListDialog.PickItem) {
                        val choice = data.value as SelectItem
                        display.setSelectValue(data.key)
                        if (type == "type_select") resultListener?.onSelectItem(type, choice)
                        else resultListener?.onSelectSort(type, SortItem(choice.text, choice.value))
                    }
                })
            }
            else -> resultListener?.onSelectCallback(type, display)
        }
    }
}

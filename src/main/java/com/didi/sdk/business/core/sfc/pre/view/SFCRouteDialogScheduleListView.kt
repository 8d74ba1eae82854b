package com.didi.sdk.business.core.sfc.pre.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.databinding.RouteDialogNodeListBinding
import com.didi.sdk.business.core.sfc.databinding.RouteDialogNodeListItemBinding
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel

/**
 * The route dialog's schedules, one row each (a dot and line down the side, its name, description
 * and button); a row's button picks its schedule.
 */
class SFCRouteDialogScheduleListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnScheduleSelectListener {
        fun onScheduleSelect(travelId: String, routeId: String, name: String)
    }

    private val list = RouteDialogNodeListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        list.nodeListRv.layoutManager = LinearLayoutManager(context)
    }

    fun setScheduleData(schedules: List<SFCRouteDialogModel.Schedule>?, listener: OnScheduleSelectListener?) {
        list.nodeListRv.adapter = Adapter(schedules.orEmpty(), listener)
    }

    private class Holder(val item: RouteDialogNodeListItemBinding) : RecyclerView.ViewHolder(item.root)

    private class Adapter(
        private val schedules: List<SFCRouteDialogModel.Schedule>,
        private val listener: OnScheduleSelectListener?
    ) : RecyclerView.Adapter<Holder>() {

        override fun getItemCount(): Int = schedules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(RouteDialogNodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val schedule = schedules[position]
            holder.item.titleTv.text = schedule.name
            holder.item.descTv.text = schedule.desc
            holder.item.operationTv.text = schedule.buttonText
            holder.item.lineView.visibility = if (position == schedules.size - 1) View.INVISIBLE else View.VISIBLE
            holder.item.operationTv.setOnClickListener {
                listener?.onScheduleSelect(schedule.travelId ?: "", schedule.routeId ?: "", schedule.name ?: "")
            }
        }
    }
}

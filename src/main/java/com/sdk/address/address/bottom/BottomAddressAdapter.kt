package com.sdk.address.address.bottom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/** The bottom address list's rows: the recommended or searched addresses, each bound to a row holder. */
class BottomAddressAdapter : RecyclerView.Adapter<BottomAddressItemViewHolder>(), IRemoveItemCallback {

    private var isRecList = true
    private var datas: ArrayList<RpcPoi> = ArrayList()
    private var param: PoiSelectParam<*, *>? = null
    private var hidePoiTag = false
    private var canDelete = true
    private var isReportWrongEnable = true
    private var onItemActionListener: OnItemActionListener? = null

    fun updateData(
        isRecList: Boolean,
        datas: ArrayList<RpcPoi>,
        searchId: String?,
        param: PoiSelectParam<*, *>?,
        hidePoiTag: Boolean,
        canDelete: Boolean,
        isReportWrongEnable: Boolean,
        onItemActionListener: OnItemActionListener?
    ) {
        this.isRecList = isRecList
        this.datas = datas
        this.param = param
        this.hidePoiTag = hidePoiTag
        this.canDelete = canDelete
        this.isReportWrongEnable = isReportWrongEnable
        this.onItemActionListener = onItemActionListener
        datas.forEach { if (it.searchId == null) it.searchId = searchId }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomAddressItemViewHolder =
        BottomAddressItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poi_one_address_bottom_address_item, parent, false))

    override fun onBindViewHolder(holder: BottomAddressItemViewHolder, position: Int) {
        holder.setDeleteEnable(canDelete)
        holder.setReportWrongEnable(isReportWrongEnable)
        holder.setHidePoiTag(hidePoiTag)
        holder.setRemoveItemCallback(this)
        holder.setOnItemActionListener(onItemActionListener)
        holder.bind(datas[position], param, isRecList, null, position)
    }

    override fun getItemCount(): Int = datas.size

    override fun removeItem(poi: RpcPoi) {
        val index = datas.indexOf(poi)
        if (index >= 0) {
            datas.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}

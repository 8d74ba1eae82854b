package com.kf.universal.pay.onecar.view.kf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.sdk.method.model.FeeDetail

/** The bill's fee rows: each its description and value, in the row's text style. */
class FeeDetailAdapter(private val list: List<FeeDetail>?) : RecyclerView.Adapter<FeeDetailAdapter.FeeHolder>() {

    class FeeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val desc: TextView = itemView.findViewById(R.id.fee_desc)
        val value: TextView = itemView.findViewById(R.id.fee_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeeHolder =
        FeeHolder(LayoutInflater.from(parent.context).inflate(R.layout.kf_payment_fee_detail_item, parent, false))

    override fun onBindViewHolder(holder: FeeHolder, position: Int) {
        val fee = list?.getOrNull(position) ?: return
        holder.desc.text = fee.desc
        holder.value.text = fee.value
        holder.desc.setTextStyle(fee.style.resId)
        holder.value.setTextStyle(fee.style.resId)
    }

    override fun getItemCount(): Int = list?.size ?: 0
}

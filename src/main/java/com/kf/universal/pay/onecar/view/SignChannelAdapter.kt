package com.kf.universal.pay.onecar.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.didi.payment.sign.server.bean.SignInfo
import com.kf.universal.pay.onecar.R

/** The withholding sign channels offered on the pre-pay page; a row's button signs its channel. */
class SignChannelAdapter(
    private val list: List<SignInfo>?,
    private val context: Context,
    private val onSign: (SignInfo) -> Unit
) : RecyclerView.Adapter<SignChannelAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.universal_sign_channel_icon)
        val title: TextView = view.requireViewById(R.id.universal_sign_channel_title)
        val desc: TextView = view.requireViewById(R.id.universal_sign_channel_desc)
        val button: TextView = view.requireViewById(R.id.universal_sign_channel_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.universal_sign_channel_item, parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = list!![position]
        holder.title.text = info.title
        holder.desc.text = info.channelDesc
        holder.button.text = info.buttonMsg
        if (!info.iconUrl.isNullOrEmpty()) {
            Glide.with(context).load(info.iconUrl).into(holder.icon)
        }
        holder.button.setOnClickListener { onSign(info) }
    }
}

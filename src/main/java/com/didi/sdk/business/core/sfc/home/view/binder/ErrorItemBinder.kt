package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.LayoutStateBinding
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import me.drakeet.multitype.ItemViewBinder

/** The order list that failed to load: its button tries again. */
class ErrorItemBinder(private val retry: () -> Unit) : ItemViewBinder<ListType.Error, ErrorItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutStateBinding.bind(inflater.inflate(R.layout.hh_sfc_layout_state, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.Error) {
        holder.binding.icon.setImageResource(R.drawable.hh_sfc_icon_error)
        holder.binding.title.text = ResourceUtils.getString(R.string.hh_sfc_net_fail_tip)
        holder.binding.button.text = ResourceUtils.getString(R.string.hh_sfc_reload)
        holder.binding.button.setOnClickListener { retry() }
    }

    class ViewHolder(val binding: LayoutStateBinding) : RecyclerView.ViewHolder(binding.root)
}

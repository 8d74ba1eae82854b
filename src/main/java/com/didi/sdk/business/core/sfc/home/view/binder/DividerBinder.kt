package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import me.drakeet.multitype.ItemViewBinder

/** A gap between the header's rows. */
class DividerBinder : ItemViewBinder<ListType.Divider, DividerBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (10 * parent.resources.displayMetrics.density).toInt())
        })

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.Divider) {
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/*
 * Shows a platform rules row in a RecyclerView: the binder builds a HomePlatformRulesView in code
 * from the parent's context instead of inflating a layout, and each bind hands the item's rules to
 * that view.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.view.component.HomePlatformRulesView
import me.drakeet.multitype.ItemViewBinder

class HomePlatformRulesHolder : ItemViewBinder<ListType.PlatformRulesItem, HomePlatformRulesHolder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(HomePlatformRulesView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.PlatformRulesItem) {
        holder.bind(item)
    }

    class ViewHolder(private val view: HomePlatformRulesView) : RecyclerView.ViewHolder(view) {
        fun bind(data: ListType.PlatformRulesItem) {
            // The rules are forwarded on every bind, with no check for unchanged data.
            view.bind(data.rules)
        }
    }
}

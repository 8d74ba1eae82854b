package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.view.component.ModifyTravelView
import me.drakeet.multitype.ItemViewBinder

/** The header's travel card row. */
class TravelModifyBinder(private val fragment: Fragment, private val listener: ModifyTravelView.Listener) :
    ItemViewBinder<ListType.TravelModifyItem, TravelModifyBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ModifyTravelView(fragment.requireContext(), listener))

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.TravelModifyItem) {
        holder.view.bind(item.travelModel)
    }

    class ViewHolder(val view: ModifyTravelView) : RecyclerView.ViewHolder(view)
}

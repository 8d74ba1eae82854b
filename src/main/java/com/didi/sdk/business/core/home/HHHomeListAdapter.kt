package com.didi.sdk.business.core.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeItemViewType

/**
 * The home page's card list: each item is shown by the holder that its type's builder makes.
 */
class HHHomeListAdapter(
    private val builders: Map<Int, (ViewGroup) -> AbsViewHolder>
) : RecyclerView.Adapter<HHHomeListAdapter.AbsViewHolder>() {

    /** A card's holder: binds the item, or a part of it (a map of the changed fields). */
    abstract class AbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeItemViewType.ItemData, position: Int)

        open fun bindPartial(payloads: MutableMap<String, Any?>) {
        }

        /** Shows or hides the card. */
        fun setContentVisible(visible: Boolean) {
            itemView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private val items = ArrayList<HomeItemViewType.ItemData>()

    /** Shows [list], leaving out the items of a type that no holder shows. */
    fun setItems(list: List<HomeItemViewType.ItemData>) {
        items.clear()
        list.filterTo(items) { builders.containsKey(it.type) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder =
        builders.getValue(viewType)(parent)

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int, payloads: MutableList<Any>) {
        @Suppress("UNCHECKED_CAST")
        val partial = payloads.lastOrNull() as? MutableMap<String, Any?>
        if (partial == null) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindPartial(partial)
        }
    }
}

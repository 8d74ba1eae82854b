/*
 * Shows one header poi at adapter position 0, followed by an optional list of PoiAddress rows at
 * positions 1..n, where row position p maps to list index p-1. setData and setHeadData only store
 * values and never notify the adapter. Selection is single-choice. A row click or
 * setSelectedByPosition marks one entry selected, clears the others and refreshes each changed row
 * at index+1. calculateItemHeight measures header or row heights for sizing the list.
 */
package com.sdk.address.address.confirm.search.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.sdk.poibase.model.RpcPoi

class SearchGuideRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mItemData: ArrayList<PoiAddress>? = null
    private var mHeadData: RpcPoi? = null
    /**
     * Passed through to the header binding only; rows ignore it.
     */
    private var isDrag = false
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(headData: RpcPoi?, recommendData: ArrayList<PoiAddress>?, isDrag1: Boolean) {
        isDrag = isDrag1
        mHeadData = headData
        mItemData = recommendData
    }

    fun setHeadData(headData: RpcPoi?) {
        mHeadData = headData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ITEM_HOLDER_TYPE builds a SearchItemViewHolder for the list rows, and any other type
        // builds a SearchHeadViewHolder for the header at position 0.
        return if (viewType == ITEM_HOLDER_TYPE) {
            SearchItemViewHolder(parent)
        } else {
            SearchHeadViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchItemViewHolder) {
            // Shifts past the header row. For example, adapter position 3 reads list index 2.
            val address = mItemData?.get(position - 1)
            holder.setItem(address)

            var margin = holder.itemView.resources.getDimension(R.dimen.poi_one_address_search_common_item_bottom_Margin)

            // With 4 entries, itemCount is 5, so only position 4 gets the last-item margin.
            if (position == itemCount-1) {
                margin = holder.itemView.resources.getDimension(R.dimen.poi_one_address_search_last_item_bottomMargin)
            }

            holder.setMarginBottom(margin)

            // The click listener receives the address captured at bind time, and it runs before
            // the bounds check below.
            holder.setOnItemClickListener(View.OnClickListener {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onItemClick(address?.poi)
                }
                // Stops the selection loop if the list became null or shorter through setData
                // after this row was bound.
                if (mItemData == null || mItemData!!.size <= position - 1) {
                    return@OnClickListener
                }

                // Select the clicked entry and clear any other selection
                for (i in 0 until mItemData!!.size) {

                    if (i != position - 1) {
                        if (mItemData!![i].isSelected) {
                            mItemData!![i].isSelected = false
                            notifyItemChanged(i + 1)
                        }
                    } else {
                        mItemData!![i].isSelected = true
                        notifyItemChanged(i + 1)
                    }
                }
            })

        } else {
            (holder as SearchHeadViewHolder).setItem(mHeadData, isDrag, itemCount == 1)
        }
    }


    override fun getItemCount(): Int {
        // The header is always counted, so a null list still yields 1 and the header is told it is
        // alone.
        return if(mItemData != null) mItemData!!.size + 1 else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEAD_HOLDER_TYPE else ITEM_HOLDER_TYPE
    }

    /**
     * Takes a list index, not an adapter position. An index at or past the size is ignored. A
     * negative index selects nothing but still clears every selected entry.
     */
    fun setSelectedByPosition(position: Int) {
        if (mItemData == null) return
        else if (position >= mItemData!!.size) return

        for (i in 0 until mItemData!!.size) {
            if (i != position) {
                if (mItemData!![i].isSelected) {
                    mItemData!![i].isSelected = false
                    notifyItemChanged(i + 1)
                }
            } else {
                mItemData!![i].isSelected = true
                notifyItemChanged(i + 1)
            }
        }
    }

    /**
     * For the header, uses the laid-out holder at HEAD_HOLDER_POSITION when it has a nonzero
     * height. Rows are always measured from a fresh, unbound holder with unconstrained specs, so
     * the result reflects the empty layout rather than any bound text.
     */
    fun calculateItemHeight(recyclerView: RecyclerView, viewType: Int): Int {
        var height = 0
        if (viewType == HEAD_HOLDER_TYPE) {
            val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(HEAD_HOLDER_POSITION)
            if (holder != null) height = holder.itemView.measuredHeight
            if (height == 0) {
                // Fallback measures a freshly built header holder unconstrained.
                val viewHolder = this.onCreateViewHolder(recyclerView, HEAD_HOLDER_TYPE)
                viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                height = viewHolder.itemView.measuredHeight
            }

        } else {
            val viewHolder = this.onCreateViewHolder(recyclerView, ITEM_HOLDER_TYPE)
            viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height = viewHolder.itemView.measuredHeight
        }

        return height
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(address: RpcPoi?)
    }

    /**
     * HEAD_HOLDER_TYPE and ITEM_HOLDER_TYPE are the values getItemViewType returns and
     * onCreateViewHolder branches on.
     */
    companion object {
        var HEAD_HOLDER_TYPE = 1
        var HEAD_HOLDER_POSITION = 0
        var ITEM_HOLDER_TYPE = 2

    }
}

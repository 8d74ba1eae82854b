/*
 * Base for select-city list rows; each row binds an ItemData that pairs an ItemViewType constant
 * with its payload.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.view.View
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

abstract class BaseViewHolder(itemView: View) :
    BaseRecyclerViewHolder<BaseViewHolder.ItemData>(itemView) {
    interface ItemData {
        @ItemViewType
        fun getType(): Int

        fun getData(): Any?
    }
}

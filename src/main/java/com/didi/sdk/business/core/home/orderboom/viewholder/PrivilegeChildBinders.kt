package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.PrivilegeData.PrivilegeChildItem
import com.didi.sdk.foundation.tools.getDimenPx
import me.drakeet.multitype.ItemViewBinder

/** The card's plain row (title, description, value) under the name the card gives it. */
typealias PrivilegeChildBinder = PrivilegeCommonChildViewHolder

/** The card's tagged offer row under the names the card and the type selector give it. */
typealias PrivilegeChildTagBinder = PrivilegeBoomSpecialChildViewHolder
typealias PrivilegeSpecialChildViewHolder = PrivilegeBoomSpecialChildViewHolder

/** A blank row between a card's groups of rows. */
class PrivilegeChildPaddingBinder : ItemViewBinder<PrivilegeChildItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimenPx(R.dimen._8_dp))
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PrivilegeChildItem) = Unit
}

/** A row that only titles the rows under it. */
class PrivilegeCommonTitleViewHolder : ItemViewBinder<PrivilegeChildItem, PrivilegeCommonTitleViewHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeChildItem) {
        holder.title.text = item.title
    }

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}

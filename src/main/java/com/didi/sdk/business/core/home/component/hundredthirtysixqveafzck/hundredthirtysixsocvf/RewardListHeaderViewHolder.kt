/*
 * Renders the header row of a reward list inside the home list, with a title and an optional link
 * that opens when tapped. Call build to inflate the layout and create the holder. bind checks the
 * item type, then refresh stores the head data and fills the views. onClick reads that stored
 * data, so a tap before any successful bind does nothing.
 */
package com.didi.sdk.business.core.home.component.hundredthirtysixqveafzck.hundredthirtysixsocvf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.HomeReporter
import com.didi.sdk.business.core.home.util.UrlParamsBuilder
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class RewardListHeaderViewHolder(itemView: View)
    : HHHomeListAdapter.AbsViewHolder(itemView), View.OnClickListener {

    /**
     * Last bound head: refresh compares against it to skip repeated updates, and onClick reads its
     * jumpUrl.
     */
    private var headData: HomeRewardInfo.Data.Head? = null

    private val titleView: KfTextView = itemView.requireViewById(R.id.tv_title)
    private val allView: KfTextView = itemView.requireViewById(R.id.tv_all)

    init {
        allView.setOnClickListener(this)
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // Only type 7 carries a Head; any other type throws in debug builds and is just logged
        // otherwise, leaving the views as they were.
        if (itemData.type == 7) {
            refresh(itemData.data as HomeRewardInfo.Data.Head)
        } else {
            val message = "The type(${itemData.type}) mismatch, expect type is 7"
            if (AccessKeyProvider.instance().isDebug()) {
                throw IllegalStateException(message)
            }
            Logger.instance().warn(message)
        }
    }

    private fun refresh(data: HomeRewardInfo.Data.Head) {
        if (data == headData) {
            return
        }
        headData = data
        titleView.text = data.title
        allView.text = data.jumpText ?: ""
        // The trailing arrow shows only for a non-null, non-empty jumpUrl; otherwise the elvis
        // branch clears any icon set by an earlier refresh.
        data.jumpUrl?.takeIf {
            !StringUtils.isEmpty(it)
        }?.let {
            if (AccessKeyProvider.instance().isFunOrderMode()) {
                allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hh_home_ic_fun_order_reward_more, 0)
            } else {
                allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hh_home_ic_home_reward_more, 0)
            }
        } ?: allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    override fun onClick(v: View) {
        headData?.let {
            // A null jumpUrl turns the click into a no-op.
            val scheme = it.jumpUrl ?: return@let

            val urlBuilder = UrlParamsBuilder(scheme)
            // Adds fr=1 to the link before routing; the click is reported after the open call.
            urlBuilder.append("fr", "1")

            SchemeRouter.getInstance().open(itemView.context, urlBuilder.url)
            HomeReporter.reportRewardListHeaderClick()
        }
    }


    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_list_header

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): RewardListHeaderViewHolder {
            // Passing false for attachToRoot means root only supplies layout params and the view
            // is not added to it here.
            val view = layoutInflater.inflate(LAYOUT_ID, root, false)
            return RewardListHeaderViewHolder(view)
        }
    }

}

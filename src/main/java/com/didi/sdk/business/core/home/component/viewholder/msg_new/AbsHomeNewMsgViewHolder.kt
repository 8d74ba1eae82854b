/*
 * Base holder for home message items: the final bind accepts item types 3, 20, 5 and 6, casts
 * their data to HomeMsg and passes it to the subclass's refresh. Any other type throws only when
 * debug is enabled and is otherwise ignored. Subclasses call the click helpers, which pass
 * HomeMsgHandler a jump-type constant and then report the click under "home".
 */
package com.didi.sdk.business.core.home.component.viewholder.msg_new

import android.view.View
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.util.HomeReporter
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.handler.HomeMsgHandler

abstract class AbsHomeNewMsgViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {
    private val TYPE_JUMP_BOTTOM = 1
    private val TYPE_JUMP_BUTTON = 2
    private val TYPE_JUMP_CARD = 3

    final override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        when (itemData.type) {
            3, 20, 5, 6 -> {
                // The cast assumes every item of these types carries a HomeMsg; other data throws
                // ClassCastException here.
                val msg = itemData.data as HomeMsg
                refresh(msg)

            }
            else -> {
                // Release builds skip unknown types silently and leave the holder showing whatever
                // it bound before.
                if (AccessKeyProvider.getInstance().isDebugEnabled) {
                    throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 3 or 6 or 5")
                }
            }
        }

    }

    abstract fun refresh(msgHH: HomeMsg)

    protected open fun performButtonClick(msgHH: HomeMsg) {
        HomeMsgHandler.handleMsgClick(itemView.getContext(),msgHH, TYPE_JUMP_BOTTOM)
        HomeReporter.reportMsgClickEvent("home",msgHH.mStatisticsContent)
    }

    protected open fun performCardClick(msgHH: HomeMsg) {
        HomeMsgHandler.handleMsgClick(itemView.getContext(),msgHH, TYPE_JUMP_CARD)
        HomeReporter.reportMsgClickEvent("home",msgHH.mStatisticsContent)

    }
}

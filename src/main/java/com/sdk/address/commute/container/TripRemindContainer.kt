package com.sdk.address.commute.container

import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.address.commute.view.CommuteQuickItemView

class TripRemindContainer(hostActivity: ICommuteItemContract.ICommuteActivity) : BaseCommuteContainer(hostActivity) {

    inner class HomeTimeClickListener : CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            // Unlike the work-time listener, the callback here is a closure object built from this
            // listener and the clicked content, so the chosen time stays tied to that item.
            showTimeSelector(this@TripRemindContainer, content, 18, R.string.commute_text_select_home_time, HundredthirtysixkfhbxuvoHundredthirtysixkfhbxuvoClosure(this, content))
        }
    }

    inner class WorkTimeClickListener : CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            // The chosen time is forwarded with the clicked content; if presenterOf returns null,
            // the selection is dropped.
            showTimeSelector(this@TripRemindContainer, content, 8, R.string.commute_text_select_work_time) { timeStr ->
                presenterOf(this@TripRemindContainer)?.onTimeSelected(content, timeStr)
            }
        }
    }

}

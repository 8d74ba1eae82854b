package com.sdk.address.commute.container

import com.sdk.address.commute.container.TripRemindContainer.HomeTimeClickListener

/**
 * Stores the selected home time for the given content through the container's presenter.
 */
internal class HomeTimeSelectedCallback(
        private val homeTimeClickListener: HomeTimeClickListener,
        private val content: String) : (String) -> Unit {
    /**
     * The chosen time is passed to the presenter together with the content captured at
     * construction. If the container has no presenter yet, nothing is saved.
     */
    override fun invoke(timeStr: String) {
        homeTimeClickListener.container.presenter?.updateHomeTime(content, timeStr)
    }
}

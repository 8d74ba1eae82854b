package com.sdk.address.commute.presenter

/** The commute settings' trip reminder section: the times to work and home and the reminder switch. */
interface ITripRemindContract {

    interface IView {
        fun isFinishing(): Boolean

        fun setWorkTime(time: CharSequence)

        fun setHomeTime(time: CharSequence)

        fun setTripMessageTips(switch: Boolean)

        fun setContentVisible(visible: Boolean)

        fun showLoading(cancelable: Boolean)

        fun hideLoading()
    }

    interface IPresenter {
        fun getCommuteInfo()

        fun updateWorkTime(oldTime: String, newTime: String?)

        fun updateHomeTime(oldTime: String, newTime: String?)

        fun updateTripMessageTips(isSwitchOn: Boolean)
    }
}

package com.didi.sdk.business.core.home.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.SFCInfo

/**
 * The home business service: the home page, its data requests, the carpool info it shares, its
 * container listeners, the order-boom notices and page, and the dmc pushes the home listens to.
 */
interface HomeBusinessServiceProvider {

    /** Hears whether a notice was added. */
    interface OnAddNoticeCallback {
        fun onResult(success: Boolean)
    }

    fun getHHHomeFragment(): Fragment

    fun requestHomeData()

    fun requestListenOrderGuide()

    fun setSFCInfoData(info: SFCInfo?)

    fun getSFCInfoLiveData(): LiveData<SFCInfo?>

    fun registerHomeContainerListener(listener: IHomeContainerListener)

    fun unregisterHomeContainerListener(listener: IHomeContainerListener)

    fun changeKCHomePage()

    fun addOrderBoomNotice(info: CalendarNoticeInfo?, callback: OnAddNoticeCallback?)

    fun startOrderBoomActivity(context: Context?)

    fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?)

    fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?)
}

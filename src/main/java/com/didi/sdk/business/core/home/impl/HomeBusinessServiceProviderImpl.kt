/*
 * Implements the home business service provider registered under HomeBusinessServiceProvider,
 * mostly by forwarding each call to a home-module helper: HomeRequest, HomeContainerManager,
 * EventBus, OrderBoomNoticeManager, OrderBoomActivity or the DmcDiPushManager singleton. The only
 * state it keeps is the SFCInfo LiveData pair, written through setSFCInfoData and read through
 * getSFCInfoLiveData.
 */
package com.didi.sdk.business.core.home.impl

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushManager
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.business.core.home.HomeRequest
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.home.model.event.HomeChangeEvent
import com.didi.sdk.business.core.home.orderboom.util.OrderBoomNoticeManager
import com.didi.sdk.business.core.home.orderboom.view.OrderBoomActivity
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.didichuxing.foundation.spi.annotation.ServiceProvider

import org.greenrobot.eventbus.EventBus

@ServiceProvider(HomeBusinessServiceProvider::class)
class HomeBusinessServiceProviderImpl : HomeBusinessServiceProvider {

    /**
     * Mutable backing holder, kept private so only setSFCInfoData can change it; starts with no
     * value until the first post.
     */
    private val _sfcInfoData = MutableLiveData<SFCInfo?>()
    /**
     * Read-only view of the same holder, so callers of getSFCInfoLiveData can observe but not
     * write.
     */
    private val sfcInfoData: LiveData<SFCInfo?> = _sfcInfoData

    override fun getHHHomeFragment(): Fragment {
        // Builds a new fragment on every call rather than reusing one.
        return HHHomeFragment()
    }

    override fun requestHomeData() {
        // request reason code for the home data
        HomeRequest.request(32)
    }

    override fun requestListenOrderGuide() {
        // request reason code for the listen-order guide
        HomeRequest.request(4)
    }

    /**
     * postValue delivers on the main thread later, so reading the LiveData right after this call
     * can still give the old value, and several posts before that run leave only the last one.
     */
    override fun setSFCInfoData(info: SFCInfo?) {
        // The value passed may be null, and observers of getSFCInfoLiveData read whatever it
        // stores.
        _sfcInfoData.postValue(info)
    }

    override fun getSFCInfoLiveData(): LiveData<SFCInfo?> {
        return sfcInfoData
    }

    override fun registerHomeContainerListener(listener: IHomeContainerListener) {
        // Register and unregister go to the same shared manager, so a listener must be
        // unregistered with the same instance it was registered with.
        HomeContainerManager.registerHomeContainerListener(listener)
    }

    override fun unregisterHomeContainerListener(listener: IHomeContainerListener) {
        HomeContainerManager.unregisterHomeContainerListener(listener)
    }

    override fun changeKCHomePage() {
        // Subscribers of HomeChangeEvent on the default EventBus receive this; the argument 2 is
        // passed as is.
        EventBus.getDefault().post(HomeChangeEvent(2))
    }

    override fun addOrderBoomNotice(
        info: CalendarNoticeInfo?,
        callback: HomeBusinessServiceProvider.OnAddNoticeCallback?
    ) {
        // Null info or callback is handed to the manager unchanged.
        OrderBoomNoticeManager.add(info, callback)
    }

    override fun startOrderBoomActivity(context: Context?) {
        OrderBoomActivity.start(context)
    }

    override fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        // Registration is held by the process-wide DmcDiPushManager instance, not by this
        // provider.
        DmcDiPushManager.getInstance().register(listener)
    }

    override fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DmcDiPushManager.getInstance().unregister(listener)
    }
}

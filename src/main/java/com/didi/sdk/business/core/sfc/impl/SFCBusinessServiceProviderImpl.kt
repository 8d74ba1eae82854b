/*
 * The ServiceProvider annotation registers this class as the SFCBusinessServiceProvider
 * implementation that other modules look up. Each method just forwards to a page, a shared manager
 * or the city cache, and the class keeps no state of its own.
 */
package com.didi.sdk.business.core.sfc.impl

import android.content.Context

import androidx.fragment.app.Fragment

import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.business.core.sfc.util.SFCCityCacheManager
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(SFCBusinessServiceProvider::class)
class SFCBusinessServiceProviderImpl : SFCBusinessServiceProvider {

    override fun getHomeFragment(): Fragment = SFCHomeFragment.newInstance()

    override fun startInviteMoreActivity(context: Context?, travelId: String?) {
        // A null travelId becomes an empty string here, while startTravelDetailPage passes its
        // nulls on unchanged.
        SFCChooseOrderActivity.start(context, travelId ?: "")
    }

    /**
     * Returns the OrderInviteManager object itself, so every caller shares the same instance.
     */
    override fun getOrderInviteManager(): OrderInviteManager = OrderInviteManager

    override fun refreshSFCCityCache() {
        SFCCityCacheManager.refresh()
    }

    override fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?) {
        SFCTravelBeforeDetailActivity.start(context, travelId, oid)
    }
}

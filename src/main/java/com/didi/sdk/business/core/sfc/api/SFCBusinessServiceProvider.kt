package com.didi.sdk.business.core.sfc.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.api.interfaces.IOrderInviteManager

/** The carpool business service: its home page, its invite manager, its travel pages and its city cache. */
interface SFCBusinessServiceProvider : SfcService {
    fun getHomeFragment(): Fragment

    fun startInviteMoreActivity(context: Context?, travelId: String?)

    fun getOrderInviteManager(): IOrderInviteManager

    fun refreshSFCCityCache()

    fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?)
}

package com.didi.sdk.business.api

import android.app.Activity
import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didichuxing.foundation.service.ServiceLoader

/** Opens the page that invites more passengers onto a travel, through the carpool business service (none opens while no service is built). */
class InviteMoreApi private constructor() {

    fun openInviteMore(activity: Activity?, oid: String?, travelId: String?) {
        ServiceLoader.load(SFCBusinessServiceProvider::class.java).get()?.startInviteMoreActivity(activity, travelId)
    }

    companion object {
        private val INSTANCE = InviteMoreApi()

        @JvmStatic
        fun getInstance(): InviteMoreApi = INSTANCE
    }
}

package com.didi.sdk.business.core.sfc.api

import android.content.Context
import com.didichuxing.foundation.service.ServiceLoader

/**
 * Opens a travel's more operations: they are the menu of the travel's order-choosing page
 * (chooseorder's MoreMenu), which the carpool business service opens (none opens while no service is built).
 */
class SFCMoreOperationManager private constructor() {

    fun openMoreOperation(context: Context?, travelId: String?) {
        ServiceLoader.load(SFCBusinessServiceProvider::class.java).get()?.startInviteMoreActivity(context, travelId)
    }

    companion object {
        private val INSTANCE = SFCMoreOperationManager()

        @JvmStatic
        fun getInstance(): SFCMoreOperationManager = INSTANCE
    }
}

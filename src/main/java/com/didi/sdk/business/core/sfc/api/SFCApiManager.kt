package com.didi.sdk.business.core.sfc.api

import com.didi.sdk.business.core.sfc.api.interfaces.IOrderInviteManager
import com.didichuxing.foundation.service.ServiceLoader

/** The carpool kit's entry for its pages: the invite service that the carpool business service gives. */
class SFCApiManager private constructor() {

    val inviteService: IOrderInviteManager
        get() = ServiceLoader.load(SFCBusinessServiceProvider::class.java).get().getOrderInviteManager()

    companion object {
        private val INSTANCE = SFCApiManager()

        @JvmStatic
        fun getInstance(): SFCApiManager = INSTANCE

        @JvmStatic
        fun get(): SFCApiManager = INSTANCE
    }
}

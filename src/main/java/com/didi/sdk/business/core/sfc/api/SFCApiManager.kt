package com.didi.sdk.business.core.sfc.api

import com.didi.sdk.business.core.sfc.api.interfaces.IOrderInviteManager
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager

/** The carpool kit's entry for its pages: its invite service. */
class SFCApiManager private constructor() {

    /** The single invite manager, the one the carpool business service gives too. */
    val inviteService: IOrderInviteManager
        get() = OrderInviteManager

    companion object {
        private val INSTANCE = SFCApiManager()

        @JvmStatic
        fun getInstance(): SFCApiManager = INSTANCE

        @JvmStatic
        fun get(): SFCApiManager = INSTANCE
    }
}

package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode

/** The answer to an invite's strive (or its status poll), read as a broadcast order's strive result. */
class SFCInviteOrderStriveResult : BroadOrderStriveResult() {
    companion object {
        @JvmStatic
        fun from(result: BroadOrderStriveResult): SFCInviteOrderStriveResult = SFCInviteOrderStriveResult().also {
            it.errno = result.errno
            it.errmsg = result.errmsg
            it.orderID = result.orderID
            it.resultCode = result.striveOrderResultCode
        }

        @JvmStatic
        fun from(result: BroadOrderResultCancelled): SFCInviteOrderStriveResult = SFCInviteOrderStriveResult().also {
            it.orderID = result.orderID
            it.resultCode = StriveOrderResultCode.ORDER_CANCEL
        }
    }
}

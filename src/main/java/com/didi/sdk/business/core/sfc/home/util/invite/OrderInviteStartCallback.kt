package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult

/**
 * Routes invite-order strive events to OrderInviteManager; a cancel passes only the order id.
 */
class OrderInviteStartCallback : SFCInviteOrderStriver.Callback {

    override fun onOrderCanceled(result: SFCInviteOrderStriveResult?) {
        OrderInviteManager.handleOrderCanceled(result?.orderID)
    }

    /**
     * Strived, succeeded and other-result events all share handleStriveResult, so that handler
     * must tell the outcomes apart from the result itself.
     */
    override fun onOrderStrived(result: SFCInviteOrderStriveResult?) {
        OrderInviteManager.handleStriveResult(result)
    }

    override fun onStriveSucceed(result: SFCInviteOrderStriveResult?) {
        OrderInviteManager.handleStriveResult(result)
    }

    override fun onGetOtherStriveResult(result: SFCInviteOrderStriveResult?) {
        OrderInviteManager.handleStriveResult(result)
    }
}

/*
 * Routes each strive outcome to OrderInviteManager: a cancellation sends only the order ID, and
 * the other three outcomes share one result handler.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult

class OrderInviteStartCallback : SfcInviteOrderStriver.Callback {

    override fun onOrderCancel(result: SFCInviteOrderStriveResult?) {
        // A null result yields a null order ID, which is passed on unchanged.
        OrderInviteManager.handleOrderCanceled(result?.orderID)
    }

    override fun onStrivedOrder(result: SFCInviteOrderStriveResult?) {
        OrderInviteManager.handleStriveResult(result)
    }

    override fun onSuccess(result: SFCInviteOrderStriveResult?) {
        OrderInviteManager.handleStriveResult(result)
    }

    override fun onOtherResult(result: SFCInviteOrderStriveResult?) {
        OrderInviteManager.handleStriveResult(result)
    }
}

/*
 * Handles pay push messages. An order id that is not empty and differs from the last handled one
 * goes on to the home message provider, and then to each pay listener as a paid result. The last
 * handled id is shared by all instances.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.HomeMsgProvider
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class PayPushListener : PayDiPushListener() {

    companion object {

        /**
         * Starts empty, so the first non-empty id always passes the check.
         */
        private var lastPushPayMsgOid = ""

        // Skips empty ids and the order that was already handled last.
        private fun validOrderId(oid: String?): Boolean {
            return !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, lastPushPayMsgOid)
        }

        private fun refreshLatestOid(oid: String) {
            // Only ids of orders the order manager knows are remembered, so a repeated push for an
            // unknown order is handled again.
            val orderInfo = OrderServingService.getInstance().getOrderManager().getOrderById(oid)
            if (orderInfo != null) {
                lastPushPayMsgOid = oid
            }
        }

        private fun dispatchGotPaied(oid: String) {
            val msg = ResourceUtils.getString(
                    R.string.has_paied)
            val listeners = PayServiceProviderImpl.listeners
            for (listener in listeners) {
                // Every listener is told the order was paid; this path has no failure case.
                listener.onPayResult(oid, true, msg)
            }
        }
    }

    override fun onReceived(wire: Wire, msg: DriverMsgPayReq) {
        // A missing oid becomes empty and is then skipped by the check.
        val oid = Wire.get(msg.oid, "")
        if (validOrderId(oid)) {
            refreshLatestOid(oid)
            HomeMsgProvider.getInstance().handlePayMsg(msg)
            dispatchGotPaied(oid)
        }
    }
}

package com.kf.universal.pay.onecar.manager.impl

import com.kf.universal.pay.onecar.manager.IManagerIntent

/** What the user does on a pay page's bill. */
sealed class BillIntent : IManagerIntent {
    /** The bill is asked again (after it failed). */
    class RefreshBillIntent(val showLoading: Boolean) : BillIntent()

    /** A bill line's page. */
    class WebUrlIntent(val url: String?) : BillIntent()

    /** The fee explanation's page. */
    class ExplainBillIntent(val url: String?) : BillIntent()

    /** The bill's vouchers page. */
    class CouponIntent(val url: String?) : BillIntent()
}

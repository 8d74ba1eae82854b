/*
 * Declares empty view, callback and marker interfaces; the callback extends the base order
 * callback and adds nothing to it.
 */
package com.didi.nav.sdk.driver.staticorder.hundredthirtysixseqtrsa;

import com.didi.nav.sdk.driver.order.base.OrderContract;

public interface StaticOrderContract {
    interface StaticOrderView {
    }

    interface OrderCallback extends OrderContract.Callback {
    }
    interface Marker {
    }
}

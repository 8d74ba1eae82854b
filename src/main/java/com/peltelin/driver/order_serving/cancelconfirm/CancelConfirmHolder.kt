package com.peltelin.driver.order_serving.cancelconfirm

/** The order whose cancel the cancel-confirm page last opened for. */
object CancelConfirmHolder {
    @Volatile
    var cancelOrderId: String? = null
}

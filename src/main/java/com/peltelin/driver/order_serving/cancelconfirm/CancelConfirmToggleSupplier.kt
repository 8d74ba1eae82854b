/*
 * Reads the cancel confirmation toggle from ConfigCenter on every invoke, usable wherever a () ->
 * Toggle? supplier is expected.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.ToggleServiceProvider

/**
 * 读取取消确认页的开关
 */
internal object CancelConfirmToggleSupplier : () -> ToggleServiceProvider.Toggle? {
    override fun invoke(): ToggleServiceProvider.Toggle? =
        ConfigCenter.getInstance().getToggle("hhdriver_h5_driver_cancel_confirm_toggle")
}

/*
 * Acts as a no-argument back-press handler for the intercept dialog and returns whether it
 * consumed the press.
 */
package com.didi.sdk.business.core.carstatus.intercept

import android.os.Bundle
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment.DialogConfig

internal class InterceptDialogBackListener(
    val builder: DialogConfig.Builder,
    val dialog: OrderBoomInterceptDialog
) : () -> Boolean {

    /**
     * 触发 dialog 的返回逻辑，如果 dialog 本身配置禁用了 back，那么本方法也不要响应
     * @return 如果触发了
     */
    override fun invoke(): Boolean {
        // The press is consumed only when both listeners are set; otherwise false leaves back
        // handling to the default path.
        if (OrderBoomInterceptDialog.Companion.listener != null && builder.backListener != null) {
            // Reports button index 1 with an empty Bundle before closing the dialog.
            OrderBoomInterceptDialog.Companion.listener?.onButtonClick(1, Bundle())
            dialog.closeDialog()
            return true
        }
        return false
    }
}

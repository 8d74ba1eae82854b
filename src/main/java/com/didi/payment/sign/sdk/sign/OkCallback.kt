/*
 * A dialog click listener that passes the wrapped FragmentActivity to PayUtils.handleOk whenever
 * the dialog reports a click.
 */
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.utils.PayUtils
import com.didi.payment.base.view.dialog.OnDialogClickListener

internal class OkCallback(private val activity: FragmentActivity) : OnDialogClickListener {
    override fun onClick() {
        PayUtils.handleOk(activity)
    }

}

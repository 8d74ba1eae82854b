package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.utils.PayUtils
import com.didi.payment.base.view.CommonDialog

internal class OkCallback(private val activity: FragmentActivity) : CommonDialog.OnOkListener {
    /**
     * Hands the activity to PayUtils when the dialog's OK button is pressed.
     */
    override fun onOk() {
        PayUtils.handleOk(activity)
    }

}

/*
 * The widgets kit's loading dialog factory: makes the dialog that
 * KfLoadingDialog.newInstance hands out.
 */
package com.didi.sdk.tools.widgets.loading

import android.content.Context

interface KfLoadingDialogFactory {
    fun create(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean): KfLoadingDialog
}

/** Makes the plain loading dialog. */
class DefaultKfLoadingDialogFactory : KfLoadingDialogFactory {
    override fun create(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean) =
        KfLoadingDialog(context, msg, cancelable, dimEnable)
}

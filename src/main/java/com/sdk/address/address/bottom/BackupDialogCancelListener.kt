package com.sdk.address.address.bottom

import android.view.View
import com.didi.sdk.view.dialog.CommonDialog

/** The backup switch's confirmation: cancel closes the dialog and leaves the switch on. */
object BackupDialogCancelListener : CommonDialog.OnClickListener {
    override fun onClick(dialog: CommonDialog, view: View) {
        dialog.dismiss()
    }
}

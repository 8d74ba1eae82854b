package com.sdk.address.address.bottom

import android.view.View
import com.didi.sdk.view.dialog.AlertDialogFragment

/**
 * Dismisses the dialog when its button is clicked.
 */
internal object DismissDialogClickListener : AlertDialogFragment.ButtonClickListener {
    /**
     * Every button shares this one stateless instance, so any button only closes the dialog and
     * runs no other action.
     */
    override fun onClick(dialog: AlertDialogFragment, which: View) {
        dialog.dismiss()
    }
}

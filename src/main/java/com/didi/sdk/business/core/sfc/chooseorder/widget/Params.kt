package com.didi.sdk.business.core.sfc.chooseorder.widget

import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/** Settings of the carpool pages' dialogs. */
object Params {

    /** Whether back and a tap outside close the dialog, and its size; built into the dialog's config. */
    class CustomParams {
        var cancelable: Boolean = true
        var canceledOnTouchOutside: Boolean = false
        var width: Int = 0
        var height: Int = 0

        fun build(): SimpleBaseDialogFragment.DialogConfig {
            val params = this
            return SimpleBaseDialogFragment.DialogConfig.build {
                isCancelable = params.cancelable
                isCanceledOnTouchOutside = params.canceledOnTouchOutside
                width = params.width
                height = params.height
            }
        }
    }
}

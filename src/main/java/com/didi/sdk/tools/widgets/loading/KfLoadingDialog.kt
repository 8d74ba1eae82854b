/*
 * The widgets kit's loading dialog: a dialog with a spinner and
 * its message; the window behind is dimmed unless dimming is off.
 */
package com.didi.sdk.tools.widgets.loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

open class KfLoadingDialog(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean) :
    Dialog(context) {

    private val messageView = TextView(context)

    init {
        setCancelable(cancelable)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(messageView)
        })
        setMessage(msg)
        if (!dimEnable) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    val isLoading: Boolean
        get() = isShowing

    fun setMessage(msg: String?) {
        messageView.text = msg
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean,
                        factory: KfLoadingDialogFactory): KfLoadingDialog =
            factory.create(context, msg, cancelable, dimEnable)
    }
}

package com.didi.sdk.business.core.sfc.home.widget

import android.app.AlertDialog
import com.didi.sdk.business.api.BusinessApi

/** A list to pick one from (a tab's choices, a business area's destinations), over the page in front. */
object SFCSimpleListDialog {

    /** A choice: its text (the key) and what it stands for. */
    class PickItem(val key: String, val value: Any?)

    interface OnSelectChangedListener {
        fun onChanged(data: PickItem)
    }

    fun show(title: String?, items: List<PickItem>, selected: PickItem?, listener: OnSelectChangedListener) {
        val activity = BusinessApi.instance.topActivity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items.map { it.key }.toTypedArray(), items.indexOfFirst { it.key == selected?.key }) { dialog, which ->
                dialog.dismiss()
                listener.onChanged(items[which])
            }
            .show()
    }
}

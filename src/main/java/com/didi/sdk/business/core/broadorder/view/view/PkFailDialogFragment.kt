package com.didi.sdk.business.core.broadorder.view.view

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.dialog.hh.center_style.HHNoticeDialogFragment

/** The card of an order lost to another driver: the notice dialog, with the drivers' comparison under it when the server sends one. */
class PkFailDialogFragment(
    private val reasonType: Int?,
    private val compareDriverData: String?,
    dialogInfo: DialogServiceProvider.DialogInfo
) : HHNoticeDialogFragment(dialogInfo) {

    override fun onCreateViewImpl(contentView: View) {
        super.onCreateViewImpl(contentView)
        if (!compareDriverData.isNullOrEmpty()) {
            mExtraInfoLayout?.addView(TextView(contentView.context).apply { text = compareDriverData })
        }
    }
}

package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment

/** The order selector's dialogs: the bottom dialog with the server's texts and buttons. */
class OrderSelectorDialog(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo)

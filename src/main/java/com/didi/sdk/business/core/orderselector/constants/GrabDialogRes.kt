package com.didi.sdk.business.core.orderselector.constants

import androidx.annotation.StringRes

/** One step of the grab loading dialog: its text, its animation and how long it shows, in ms. */
data class GrabDialogRes(@StringRes val text: Int, val animUrl: String?, val duration: Long)
